/*
 * Exercises the phone-side album: each test writes files into DCIM/DashcamData folders with chosen
 * colours and ages, then drives the album tiles, the thumbnail grid, selection, delete and share,
 * the photo pager, and video playback in ExoPlayer, in VLC or in an outside app. put() writes real
 * JPEGs and a small PCM MP4, so native graphics can decode the thumbnails and ExoPlayer can play
 * without a codec. centre() reads the middle pixel, which tells which picture a view shows.
 * Navigation is followed through the nav host's NavController, and the local-player preference is
 * reset after each test because MmkvUtil keeps one store for the whole JVM.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.renvevel.aiproforremote.ait.dashcamassist.data.Constant;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Setting;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DeviceFactory;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.player.ExoPlayerFragment;
import com.renvevel.aiproforremote.ait.dashcamassist.util.MmkvUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Native graphics give real decoded bitmaps whose pixels can be read; RealTimeAudioTrack makes
 * playback positions advance with time, so the time labels move.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Host.RealTimeAudioTrack.class)
public class LocalAlbumTest {
    @Rule
    public final Host host = new Host("2502A");
    /**
     * The authority every shared or opened file URI is expected to carry.
     */
    private static final String PROVIDER = "com.renvevel.aiproforremote.ait.dashcamassist.utilcode.fileprovider";
    private MainActivity activity;
    private NavController nav;

    @After
    public void forgetLocalPlayer() {
        // MmkvUtil keeps one store for the whole JVM.
        MmkvUtil.encode(Constant.KEY_USE_LOCAL_PLAYER, false);
    }

    @Test
    public void albumShowsCountsAndCoversAndSwitchesToTheRecorder() throws IOException {
        // new.jpg is one minute old and old.jpg two, so the red new.jpg is the newest photo, and
        // the cover checks below expect red.
        put("Photo", "old.jpg", Color.BLUE, 2);
        put("Photo", "new.jpg", Color.RED, 1);
        // An MP4 in Normal counts towards Videos.
        put("Normal", "v.mp4", 0, 1);
        openAlbum();
        Host.await(() -> text(R.id.tv_photo_title).equals("Photos(2)"));
        assertEquals("Videos(1)", text(R.id.tv_video_title));
        assertEquals("Event(0)", text(R.id.tv_event_title));
        assertEquals("Time-lapse(0)", text(R.id.tv_time_lapse_title));
        Host.await(() -> Color.red(centre(view(R.id.iv_photo))) > 200);
        assertTrue(Color.blue(centre(view(R.id.iv_photo))) < 60);

        view(R.id.DVR_album).performClick();
        // Off the recorder's Wi-Fi the switch is refused and the local counts stay.
        assertEquals("Recorder not connected", ShadowToast.getTextOfLatestToast());
        assertEquals("Photos(2)", text(R.id.tv_photo_title));

        host.joinRecorderWifi();
        view(R.id.DVR_album).performClick();
        // The recorder's album shows the titles without counts.
        assertEquals("Photos", text(R.id.tv_photo_title));
        assertEquals("Videos", text(R.id.tv_video_title));
        view(R.id.iv_event).performClick();
        at(R.id.dvrVideoFragment);
        // Opening a recorder list first sends Playback=enter, and the list is given its type as
        // the Type argument.
        assertTrue(host.recorder.commands().contains("Playback=enter"));
        assertEquals("Event", nav.getCurrentBackStackEntry().getArguments().getString("Type"));
        nav.popBackStack();
        Host.settle(300);
        view(R.id.iv_photo).performClick();
        at(R.id.dvrPhotoFragment);
    }

    @Test
    public void localListShowsEachFolderInAGridOfThumbnails() throws IOException {
        put("Photo", "a.jpg", Color.RED, 2);
        put("Photo", "b.jpg", Color.GREEN, 1);
        put("Event", "e.mp4", 0, 1);
        openAlbum();
        // A quick double tap: the second lands while the list is already opening.
        view(R.id.iv_photo).performClick();
        openFolder(R.id.iv_photo);
        RecyclerView list = view(R.id.file_list);
        // Four thumbnails per row.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Photos", text(R.id.tv_title));
        // Newest first: b.jpg is one minute old and a.jpg two.
        assertEquals(List.of("b.jpg", "a.jpg"), names());
        // The first cell's thumbnail must be b.jpg's green.
        Host.await(() -> Color.green(centre(items(v -> ((ImageView) v.findViewById(R.id.lvlayout_item_resourcelist_imageview))).get(0))) > 200);

        // The navigation icon leaves the list for the album.
        view(R.id.iv_navigation).performClick();
        Host.settle(300);
        openFolder(R.id.iv_event);
        assertEquals("Event", text(R.id.tv_title));
        assertEquals(List.of("e.mp4"), names());
    }

    @Test
    public void chooseSelectAllNoneAndCancel() throws IOException {
        for (int i = 0; i < 3; i++) {
            // Ages 0, 1 and 2 minutes, so the grid shows 0.jpg, 1.jpg, 2.jpg in that order.
            put("Photo", i + ".jpg", Color.GRAY, i);
        }
        openAlbum();
        openFolder(R.id.iv_photo);
        view(R.id.tv_choose).performClick();
        assertEquals(View.VISIBLE, view(R.id.ll_function).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_choose).getVisibility());
        tap(1);
        assertEquals(List.of(false, true, false), marks());
        view(R.id.tv_choose_all).performClick();
        Host.settle(100);
        assertEquals(List.of(true, true, true), marks());
        // A second press of "choose all" clears every mark.
        view(R.id.tv_choose_all).performClick();
        Host.settle(100);
        assertEquals(List.of(false, false, false), marks());
        tap(0);
        // Cancel clears the marks and leaves choose mode.
        view(R.id.tv_cancel).performClick();
        Host.settle(100);
        assertEquals(List.of(false, false, false), marks());
        assertEquals(View.GONE, view(R.id.ll_function).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_choose).getVisibility());
    }

    @Test
    public void deletesTheChosenFilesAfterConfirming() throws IOException {
        // keep.jpg is oldest and listed last, so taps 0 and 1 pick b.jpg and a.jpg.
        File keep = put("Photo", "keep.jpg", Color.GRAY, 3);
        File a = put("Photo", "a.jpg", Color.GRAY, 2);
        File b = put("Photo", "b.jpg", Color.GRAY, 1);
        openAlbum();
        openFolder(R.id.iv_photo);
        view(R.id.tv_choose).performClick();
        tap(0);
        tap(1);
        view(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete the selected files?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Declining closes the dialog and deletes nothing.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.exists() && b.exists());

        view(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The toast counts the deleted files.
        Host.await(() -> "2 file(s) deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.exists() || b.exists());
        assertTrue(keep.exists());
        Host.await(() -> names().equals(List.of("keep.jpg")));
        assertEquals(View.GONE, view(R.id.ll_function).getVisibility());
        // After the delete the list is out of choose mode, so a tap opens the photo instead of
        // marking it.
        tap(0);
        assertEquals(R.id.DisplayPhotoFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        Host.settle(300);
        view(R.id.iv_navigation).performClick();
        // The album's count drops to the one photo left.
        Host.await(() -> text(R.id.tv_photo_title).equals("Photos(1)"));
    }

    @Test
    public void sharesTheChosenFilesThroughTheFileProvider() throws IOException {
        put("Photo", "a.jpg", Color.GRAY, 2);
        put("Photo", "b.jpg", Color.GRAY, 1);
        put("Normal", "v.mp4", 0, 1);
        openAlbum();
        openFolder(R.id.iv_photo);
        view(R.id.tv_choose).performClick();
        view(R.id.tv_choose_all).performClick();
        view(R.id.btn_share).performClick();
        // Several files go out as a chooser wrapping ACTION_SEND_MULTIPLE, with URIs in list
        // order, newest first.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER, uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("DashcamData/Photo/b.jpg") && uris.get(1).getPath().endsWith("Photo/a.jpg"));

        view(R.id.tv_cancel).performClick();
        view(R.id.iv_navigation).performClick();
        Host.settle(300);
        openFolder(R.id.iv_video);
        view(R.id.tv_choose).performClick();
        // A single chosen file is sent with ACTION_SEND and one EXTRA_STREAM instead of a list.
        tap(0);
        view(R.id.btn_share).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith("DashcamData/Normal/v.mp4"));
    }

    @Test
    public void opensAPhotoFullScreenAndSwipesToTheOthers() throws IOException {
        // IMG_1 is newest, so the list reads IMG_1, IMG_2, IMG_3, and tap(1) opens IMG_2 at pager
        // index 1.
        put("Photo", "IMG_3.jpg", Color.BLUE, 3);
        put("Photo", "IMG_2.jpg", Color.GREEN, 2);
        put("Photo", "IMG_1.jpg", Color.RED, 1);
        openAlbum();
        openFolder(R.id.iv_photo);
        tap(1);
        at(R.id.DisplayPhotoFragment);
        Host.settle(300);
        ViewPager2 pager = view(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("IMG_2", text(R.id.pictureplayerbar_title));
        Host.await(() -> Color.green(page(pager)) > 200);
        pager.beginFakeDrag();
        // Six drags of a tenth of the width carry the page 60% of the way left, past half, so the
        // pager settles on the next page, IMG_3 in blue.
        for (int i = 0; i < 6; i++) {
            pager.fakeDragBy(-pager.getWidth() * 0.1f);
            Host.settle(20);
        }
        pager.endFakeDrag();
        Host.await(() -> pager.getCurrentItem() == 2 && Color.blue(page(pager)) > 200);
        assertEquals("IMG_3", text(R.id.pictureplayerbar_title));
        view(R.id.pictureplayerbar_back).performClick();
        at(R.id.LocalFileFragment);
        Host.settle(300);
        MmkvUtil.encode(Constant.KEY_USE_LOCAL_PLAYER, true);
        tap(0);
        assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void playsAVideoWithItsControls() throws IOException {
        // first.mp4 is newer and listed first; mp4(3) makes each clip three seconds, hence a total
        // of 00:03.
        put("Normal", "second.mp4", 0, 2);
        put("Normal", "first.mp4", 0, 1);
        openAlbum();
        openFolder(R.id.iv_video);
        tap(0);
        at(R.id.DisplayVideoFragment);
        Player player = ((ExoPlayerFragment) FragmentManager.findFragment(view(R.id.fullscreen_content))).getPlayer();
        assertEquals("first.mp4", text(R.id.pictureplayerbar_title));
        assertTrue(playing(player).endsWith("Normal/first.mp4"));
        Host.await(() -> text(R.id.tv_time_current).equals("00:01"));
        assertEquals("00:03", text(R.id.tv_time_total));

        view(R.id.iv_plaOrPause2).performClick();
        Host.settle(300);
        // The position is taken after the pause has settled and must not move over the next 700
        // ms.
        long at = player.getCurrentPosition();
        Host.settle(700);
        assertFalse(player.getPlayWhenReady());
        assertEquals(at, player.getCurrentPosition());
        view(R.id.iv_plaOrPause2).performClick();
        Host.await(player::isPlaying);

        SeekBar bar = view(R.id.sb_time);
        // 90% along the track between the paddings, about 2.7 s of a 3 s clip, so the position
        // lands at 2500 ms or later.
        float x = bar.getPaddingLeft() + 0.9f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        Host.settle(200);
        assertTrue(player.getCurrentPosition() >= 2500);

        view(R.id.iv_next).performClick();
        Host.await(() -> text(R.id.pictureplayerbar_title).equals("second.mp4"));
        assertTrue(playing(player).endsWith("Normal/second.mp4"));
        // The next button is dimmed on the last clip.
        assertEquals(0.3f, view(R.id.iv_next).getAlpha(), 0.01);
        view(R.id.iv_pre).performClick();
        Host.await(() -> text(R.id.pictureplayerbar_title).equals("first.mp4"));
        assertTrue(playing(player).endsWith("Normal/first.mp4"));
        // After playback ends, play starts it again.
        Host.await(() -> player.getPlaybackState() == Player.STATE_ENDED);
        Host.settle(100);
        view(R.id.iv_plaOrPause2).performClick();
        Host.await(player::isPlaying);
        view(R.id.pictureplayerbar_back).performClick();
        at(R.id.LocalFileFragment);
    }

    @Test
    public void videoOpensInVlcForItsModelsOrInTheOutsidePlayer() throws IOException {
        put("Lapse", "second.mp4", 0, 2);
        put("Lapse", "first.mp4", 0, 1);
        // A device made from a setting whose sys.info.proj is 21820 makes the list open videos in
        // the VLC playback screen.
        DeviceManager.getInstance().setDevice(DeviceFactory.create(new Gson().fromJson("{'sys.info.proj':'21820'}", Setting.class)));
        openAlbum();
        openFolder(R.id.iv_time_lpase);
        // tap(1) is second.mp4, the older clip and the last in the list, so the next button is
        // off.
        tap(1);
        at(R.id.vlcPlaybackFragment);
        assertEquals("second.mp4", text(R.id.tv_title));
        assertFalse(view(R.id.iv_next).isEnabled());
        // The VLC screen writes time without a leading zero on the minutes.
        Host.await(() -> text(R.id.tv_time_current).equals("0:01"));
        view(R.id.ivPlayPause).performClick();
        Host.settle(1500);
        // Still 0:01 after 1.5 s shows playback is paused.
        assertEquals("0:01", text(R.id.tv_time_current));
        view(R.id.iv_pre).performClick();
        Host.await(() -> text(R.id.tv_title).equals("first.mp4"));
        // first.mp4 is the first in the list, so the previous button is off.
        assertFalse(view(R.id.iv_pre).isEnabled());
        view(R.id.iv_back).performClick();
        at(R.id.LocalFileFragment);
        Host.settle(300);

        MmkvUtil.encode(Constant.KEY_USE_LOCAL_PLAYER, true);
        tap(0);
        // The outside player gets ACTION_VIEW on a provider URI with read permission granted, and
        // the app stays on the list.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(PROVIDER, play.getData().getAuthority());
        assertTrue(play.getData().getPath().endsWith("DashcamData/Lapse/first.mp4"));
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(R.id.LocalFileFragment, nav.getCurrentDestination().getId());
    }

    private void at(int destination) {
        // Polls because navigation goes through the main looper.
        Host.await(() -> nav.getCurrentDestination().getId() == destination);
    }

    private void openAlbum() {
        activity = host.start();
        // The NavController comes from the nav host fragment, so the tests can wait on
        // destinations and pop the back stack.
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        Host.settle(200);
    }

    private void openFolder(int tile) {
        view(tile).performClick();
        at(R.id.LocalFileFragment);
        Host.settle(300);
    }

    private static String playing(Player player) {
        return player.getCurrentMediaItem().localConfiguration.uri.getPath();
    }

    private <T> List<T> items(Function<View, T> f) {
        RecyclerView list = view(R.id.file_list);
        List<T> items = new ArrayList<>();
        // Only rows that are laid out are children; with these few files that is every file, in
        // list order.
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(f.apply(list.getChildAt(i)));
        }
        return items;
    }

    private List<String> names() {
        return items(v -> ((TextView) v.findViewById(R.id.lvlayout_item_resourcelist_name)).getText().toString());
    }

    private List<Boolean> marks() {
        return items(v -> v.findViewById(R.id.cb_select).getVisibility() == View.VISIBLE);
    }

    private void tap(int i) {
        ((RecyclerView) view(R.id.file_list)).getChildAt(i).performClick();
        Host.settle(100);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        TextView v = view(id);
        // Gives "" when the view is not on screen yet, so awaits that compare text keep polling
        // instead of throwing.
        return v == null ? "" : v.getText().toString();
    }

    /** The centre colour of the photo on the pager's page in view. */
    private static int page(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The child under the middle of the inner RecyclerView is the page in view during and
        // after a drag; 0 while none is there.
        View page = pages.findChildViewUnder(pages.getWidth() / 2f, pages.getHeight() / 2f);
        return page == null ? 0 : centre(page.findViewById(R.id.image));
    }

    /** The centre colour of the picture an image view shows, 0 before it has one. */
    private static int centre(ImageView v) {
        // 0 until a bitmap has loaded into the view.
        if (!(v.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Puts a file in DCIM/DashcamData/folder, ageMinutes old: a small JPEG of the colour, or an MP4. */
    private static File put(String folder, String name, int color, int ageMinutes) throws IOException {
        // The public DCIM folder, where the album reads its DashcamData folders.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DashcamData/" + folder + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (folder.equals("Photo")) {
                // A 32 x 24 picture of one colour, so any pixel, the centre one included, shows
                // that colour even after JPEG compression.
                Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
                b.eraseColor(color);
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(mp4(3));
            }
        }
        // The age sets the list order; for example, 2 minutes puts the time 120,000 ms back.
        f.setLastModified(System.currentTimeMillis() - ageMinutes * 60_000L);
        return f;
    }

    /**
     * A valid MP4 of the given length with one track of 8 kHz mono 16-bit PCM ('sowt'): ExoPlayer
     * plays raw PCM without a codec, which Robolectric does not have.
     */
    private static byte[] mp4(int seconds) throws IOException {
        // Each frame is one 16-bit mono sample, so 3 s gives 24,000 frames and an mdat of 48,000
        // bytes.
        int rate = 8000, frames = rate * seconds;
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0), "isom".getBytes());
        byte[] moov = null;
        // stco must hold the file offset of the sample data: after ftyp, moov and mdat's 8-byte
        // header. moov's length does not depend on the value written there, so the first pass with
        // offset 0 yields the length the second pass uses.
        for (int pass = 0, offset = 0; pass < 2; pass++, offset = ftyp.length + moov.length + 8) {
            moov = box("moov",
                    box("mvhd", ints(0, 0, 0, 1000, seconds * 1000), new byte[80]),
                    box("trak",
                            box("tkhd", ints(7, 0, 0, 1, 0, seconds * 1000), new byte[60]),
                            box("mdia",
                                    box("mdhd", ints(0, 0, 0, rate, frames, 0x55c40000)),
                                    box("hdlr", ints(0, 0), "soun".getBytes(), new byte[13]),
                                    box("minf", box("stbl",
                                            box("stsd", ints(0, 1), box("sowt", ints(0, 1, 0, 0, 0x10010, 0, rate << 16))),
                                            box("stts", ints(0, 1, frames, 1)),
                                            box("stsc", ints(0, 1, 1, frames, 1)),
                                            box("stsz", ints(0, 2, frames)),
                                            box("stco", ints(0, 1, offset)))))));
        }
        // Null type puts ftyp, moov and mdat one after another as the top level of the file.
        return box(null, ftyp, moov, box("mdat", new byte[frames * 2]));
    }

    private static byte[] ints(int... values) {
        // ByteBuffer writes big-endian by default, the byte order MP4 uses.
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    /** An MP4 box of the parts, or the parts alone when type is null. */
    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p);
        }
        if (type == null) {
            return out.toByteArray();
        }
        // The size field counts the 8-byte header (size and type) as well as the content.
        return ByteBuffer.allocate(8 + out.size()).putInt(8 + out.size()).put(type.getBytes()).put(out.toByteArray()).array();
    }
}
