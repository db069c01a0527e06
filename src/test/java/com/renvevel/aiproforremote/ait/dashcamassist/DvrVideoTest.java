/*
 * Robolectric tests of the recorder's video folders. They cover paged listing newest first, pull
 * to refresh, select, delete and download, playback on the ExoPlayer or VLC screen, and leaving
 * playback mode when the app goes to the background or goes back. The rule picks the 21820 for
 * tests whose names contain "Vlc", and the 2502A otherwise. The UI tests go through openList,
 * which sets activity, nav and list, and they check the card through host.sd and the sent commands
 * through host.recorder.commands(). The two pagingSource tests skip the UI: they give
 * DvrFilePagingSource a repository that returns prepared OkHttp replies, then check the page it
 * builds.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.DvrFilePagingSource;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.DvrFileRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.player.ExoPlayerFragment;
import com.google.android.exoplayer2.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DvrVideoTest {
    private Host host;
    /** The 21820 for the VLC test, else the 2502A. */
    @Rule
    public final TestRule rule = (base, d) ->
            (host = new Host(d.getMethodName().contains("Vlc") ? "21820" : "2502A")).apply(base, d);

    private MainActivity activity;
    private NavController nav;
    private RecyclerView list;
    /**
     * Downloads go into a subfolder here named after the recorder folder, such as Normal or Event.
     */
    private final File localDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DashcamData");

    /** From the start: Album tab, recorder album, a folder tile, then the recorder's list. */
    private void openList(int tile) {
        host.joinRecorderWifi();
        activity = host.start();
        // Waits until DeviceManager holds a recognised device, so the album opens with the
        // recorder's model known.
        Host.await(() -> !(DeviceManager.getInstance().getDevice() instanceof UnknownDevice));
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        Host.settle(100);
        click(R.id.DVR_album);
        click(tile);
        // The folder tile opens the shared video list screen.
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.dvrVideoFragment);
        list = activity.findViewById(R.id.list);
        // Waits for the paging adapter's first load to hold at least one item.
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Host.settle(200);
        // Opening the list must have sent Playback=enter.
        assertTrue(host.recorder.commands().contains("Playback=enter"));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Host.settle(100);
    }

    private View row(int position) {
        // Works only for positions that are laid out; a row scrolled off screen has no view
        // holder, and this call then fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean checked(int position) {
        return ((CheckBox) row(position).findViewById(R.id.check_video)).isChecked();
    }

    /** Choose mode, the rows checked, then a button of the selection bar. */
    private void choose(int button, int... rows) {
        // Enters choose mode first, so the row clicks that follow toggle checkboxes instead of
        // opening the player.
        click(R.id.tv_choose);
        for (int r : rows) {
            row(r).performClick();
        }
        click(button);
    }

    /** The recorder names the adapter holds. */
    private List<String> shown() {
        // Reads every item the adapter has loaded, including rows off screen, in adapter order.
        return ((PagingDataAdapter<DvrFile, ?>) list.getAdapter()).snapshot().getItems().stream()
                .map(DvrFile::getName).collect(Collectors.toList());
    }

    /** The latest toast's text, a system one or utilcode's (a view with android:id/message). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null if no toast was shown; a plain system toast has no custom view, so
        // Robolectric's recorded text is used.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : text(t.getView(), android.R.id.message);
    }

    private void sdFile(String dir, String name, long minutesAgo) throws Exception {
        // Creates the folder when needed and writes 100 bytes.
        Path f = Files.write(Files.createDirectories(host.sd.resolve(dir)).resolve(name), new byte[100]);
        // The file time sets the order, for example minutesAgo 3000 puts it 180000 seconds in the
        // past.
        Files.setLastModifiedTime(f, FileTime.from(Instant.now().minusSeconds(60 * minutesAgo)));
    }

    /** The recorder's files of a folder, both sides, newest first, as /SD/... names. */
    private List<String> sdNames(String folder) throws Exception {
        // Both camera sides are listed together, then sorted by file time, newest first.
        try (Stream<Path> files = Stream.concat(Files.list(host.sd.resolve(folder + "/F")), Files.list(host.sd.resolve(folder + "/R")))) {
            return files.sorted(Comparator.comparing((Path p) -> p.toFile().lastModified()).reversed())
                    .map(p -> "/SD/" + host.sd.relativize(p).toString().replace('\\', '/')).collect(Collectors.toList());
        }
    }

    @Test
    public void listsAFolderNewestFirstInPagesAndRefreshes() throws Exception {
        // 17 files a side: a first page of 16 + 16, then one more each side
        for (int i = 0; i < 14; i++) {
            // Each front file is a minute newer than its rear twin, so the sides interleave in the
            // sorted list.
            sdFile("Event/F", "E" + (10 + i) + "_F.MP4", 3000 + 2 * i);
            sdFile("Event/R", "E" + (10 + i) + "_R.MP4", 3001 + 2 * i);
        }
        List<String> all = sdNames("Event");
        // The base name of the second newest file, seeded on the phone so that row 1 reads
        // Downloaded.
        String second = all.get(1).substring(all.get(1).lastIndexOf('/') + 1);
        new File(localDir, "Event").mkdirs();
        Files.write(new File(localDir, "Event/" + second).toPath(), new byte[1]);

        openList(R.id.iv_event);
        // The first load brings 32 files, the 16 newest of each side merged.
        assertEquals(all.subList(0, 32), shown());
        assertEquals(second, text(row(1), R.id.file_name));
        assertEquals("Downloaded", text(row(1), R.id.download_tip));
        assertEquals("", text(row(0), R.id.download_tip));
        Host.await(() -> ((ImageView) row(0).findViewById(R.id.file_thumb)).getDrawable() instanceof BitmapDrawable);
        // Scrolling to the last loaded row makes the adapter fetch the next page, which brings the
        // count to 34.
        list.scrollToPosition(31);
        Host.await(() -> list.getAdapter().getItemCount() == 34);
        assertEquals(all, shown());

        // Pull to refresh at the top shows a file recorded since
        sdFile("Event/F", "NEW_F.MP4", 0);
        list.scrollToPosition(0);
        Host.settle(200);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        // Builds a drag from y 200 to 1000 in steps of 40: DOWN first, UP last, MOVE between, with
        // event times that grow with y.
        for (int y = 200; y <= 1000; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 200 ? MotionEvent.ACTION_DOWN
                    : y == 1000 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames: the spinner's animation end, which starts the refresh, is
        // dispatched here
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The only child other than the list is the spinner view, and its animation end is what
        // starts the refresh.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) != list) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
        // NEW_F.MP4 has the newest time, so after the refresh it heads the list.
        Host.await(() -> shown().get(0).equals("/SD/Event/F/NEW_F.MP4"));
        list.scrollToPosition(0);
        Host.settle(200);
        assertEquals("NEW_F.MP4", text(row(0), R.id.file_name));
    }

    @Test
    public void choosesSelectsAllAndCancels() {
        openList(R.id.iv_video);
        // Checks row 1 only, so row 0 must show an empty checkbox.
        choose(R.id.tv_choose, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_function).getVisibility());
        assertEquals(R.id.dvrVideoFragment, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.check_video).getVisibility());
        assertFalse(checked(0));
        assertTrue(checked(1));

        click(R.id.tv_choose_all);
        // The Normal folder holds six files; select all must check all six rows.
        for (int i = 0; i < 6; i++) {
            assertTrue(checked(i));
        }
        click(R.id.tv_cancel);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_function).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_choose).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.check_video).getVisibility());
    }

    private void deleteChosen(int... rows) {
        choose(R.id.btn_delete, rows);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog must show tip_sure_del before anything is deleted.
        assertEquals(activity.getString(R.string.tip_sure_del), text(dialog.getWindow().getDecorView(), R.id.message));
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void deletesChosenFilesOnTheRecorder() throws Exception {
        openList(R.id.iv_video);
        List<String> before = shown();
        // Gone from the SD card already: the recorder refuses
        Files.delete(host.sd.resolve(before.get(0).substring("/SD/".length())));
        deleteChosen(0);
        Host.await(() -> "Delete failed".equals(toast()));
        // The app still sent the del command for the file that was gone.
        assertTrue(host.recorder.commands().contains("del " + before.get(0)));
        // After the failed delete the list reloads and shows the five files still on the card.
        Host.await(() -> shown().equals(before.subList(1, 6)));

        // Rows 0 and 1 of the reloaded list are before's items 1 and 2.
        deleteChosen(0, 1);
        Host.await(() -> "2 file(s) deleted".equals(toast()));
        assertTrue(host.recorder.commands().containsAll(Arrays.asList("del " + before.get(1), "del " + before.get(2))));
        Host.await(() -> shown().equals(before.subList(3, 6)));
        // The card now holds exactly the three files that are still shown, in the same
        // newest-first order.
        assertEquals(before.subList(3, 6), sdNames("Normal"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_function).getVisibility());
    }

    @Test
    public void downloadsChosenFilesSkippingThoseOnThePhone() throws Exception {
        openList(R.id.iv_video);
        List<String> names = shown();
        choose(R.id.btn_download, 0, 1);
        assertEquals("Storage permission is needed to save files", toast());
        // Without permission no file reaches the Normal download folder.
        assertEquals(0, new File(localDir, "Normal").list().length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clicked without settling, so the progress dialog is checked while the download is still
        // running.
        activity.findViewById(R.id.btn_download).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The back key leaves the progress up while the download runs
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Host.await(() -> "2 file(s) downloaded".equals(toast()));
        for (int i = 0; i < 2; i++) {
            String name = names.get(i).substring("/SD/".length());
            assertArrayEquals(Files.readAllBytes(host.sd.resolve(name)),
                    Files.readAllBytes(new File(localDir, "Normal/" + name.substring(name.lastIndexOf('/') + 1)).toPath()));
            assertEquals("Downloaded", text(row(i), R.id.download_tip));
        }
        // The dialog closes and choose mode ends once the download finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_function).getVisibility());

        // Row 1 is already on the phone, so only row 2 downloads, leaving 3 files in the folder.
        choose(R.id.btn_download, 1, 2);
        Host.await(() -> "1 file(s) downloaded".equals(toast()));
        assertEquals(3, new File(localDir, "Normal").list().length);
        choose(R.id.btn_download, 0);
        // Row 0 was downloaded earlier, so nothing is fetched and only this toast shows.
        assertEquals("The selected files are already on the phone", toast());
    }

    /** Plays row 1, then next and previous, checking the title (and the player's URL). */
    private void playThroughTheList(int screen, int title, java.util.function.Function<String, Boolean> playing) {
        openList(R.id.iv_video);
        List<String> names = shown();
        row(1).performClick();
        Host.await(() -> nav.getCurrentDestination().getId() == screen);
        // Each step is a button to click (0 for none) and the row whose file should then play: row
        // 1 on opening, row 2 after next, row 1 after previous.
        for (int[] step : new int[][]{{0, 1}, {R.id.iv_next, 2}, {R.id.iv_pre, 1}}) {
            Host.settle(1200); // the VLC screen's buttons take one click a second
            if (step[0] != 0) {
                click(step[0]);
            }
            // The recorder path from shown() already starts with "/SD/", so it is appended to the
            // host as it is.
            String url = "http://203.0.113.1" + names.get(step[1]);
            Host.await(() -> playing.apply(url));
            // The title shows the file's base name, the last segment of the URL.
            assertTrue(url.endsWith("/" + text(activity.getWindow().getDecorView(), title)));
        }
        Host.settle(1200);
    }

    @Test
    public void playsAVideoOnTheExoPlayerWithPreviousAndNext() {
        playThroughTheList(R.id.DisplayVideoFragment, R.id.pictureplayerbar_title, url -> {
            // Reads the ExoPlayer held by the fragment in the player container and compares its
            // current media URI with the expected URL.
            Player player = ((ExoPlayerFragment) ((FragmentContainerView) activity.findViewById(R.id.player)).getFragment()).getPlayer();
            return player.getCurrentMediaItem() != null && player.getCurrentMediaItem().localConfiguration.uri.toString().equals(url);
        });
        click(R.id.pictureplayerbar_back);
        assertEquals(R.id.dvrVideoFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void playsOnVlcForThe21820WithPreviousAndNext() {
        // The libVLC stand-in keeps its media to itself: the title tells the file
        playThroughTheList(R.id.vlcPlaybackFragment, R.id.tv_title, url -> true);
    }

    @Test
    public void backgroundAndBackLeaveTheAlbum() {
        openList(R.id.iv_video);
        // Pausing and stopping the activity sends the app to the background, which must leave
        // playback mode.
        host.controller().pause().stop();
        Host.await(() -> host.recorder.commands().contains("Playback=exit"));
        host.controller().start().resume();
        // Coming back must send Playback=enter again, after the exit.
        Host.await(() -> host.recorder.commands().lastIndexOf("Playback=enter") > host.recorder.commands().indexOf("Playback=exit"));

        // The count before going back; only commands sent after it are searched.
        int sent = host.recorder.commands().size();
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.navigation_dashboard);
        // Playback=exit, then the global heartbeat again
        Host.await(() -> {
            List<String> after = host.recorder.commands().subList(sent, host.recorder.commands().size());
            int exit = after.indexOf("Playback=exit");
            // The heartbeat must come at or after the exit, not before it.
            return exit >= 0 && after.subList(exit, after.size()).contains("BY2 ApkAppConnheartbeat");
        });
    }

    private static Response reply(int code, String body) {
        // OkHttp's builder needs a request, a protocol, a code and a non-null message; the body
        // has no media type.
        return new Response.Builder().request(new Request.Builder().url("http://203.0.113.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("").body(ResponseBody.create(body, null)).build();
    }

    /** The listing XML of files given as "name@time". */
    private static String xml(String... files) {
        StringBuilder sb = new StringBuilder("<DCIM>");
        for (String f : files) {
            // Format, size and attr are fixed values; only name and time vary with the input.
            sb.append("<file><name>").append(f.split("@")[0]).append("</name><format>mp4</format><size>9</size>")
                    .append("<attr>RW</attr><time>").append(f.split("@")[1]).append("</time></file>");
        }
        // amount is the number of files; xml() with no files gives
        // "<DCIM><amount>0</amount></DCIM>".
        return sb.append("<amount>").append(files.length).append("</amount></DCIM>").toString();
    }

    /** Loads one page of folder Normal from the front and rear replies the recorder gives. */
    private static LoadResult<Integer, DvrFile> load(Integer key, Response front, Response rear) {
        // The repository override asserts the request and returns the given front and rear replies
        // as the pair the source expects.
        return new DvrFilePagingSource(new DvrFileRepository() {
            @Override
            public synchronized okhttp3.Response[] searchRearFile(String folder, int from, int count) {
                // The page key counts pages of 16: a null key asks from 0, and key 2 asks from 32,
                // always for 16 files from folder Normal.
                assertEquals("Normal " + (key == null ? 0 : key * 16) + " 16", folder + " " + from + " " + count);
                return new okhttp3.Response[]{front, rear};
            }
        }, "Normal").loadSingle(new LoadParams.Refresh<>(key, 16, false)).blockingGet();
    }

    /** "prevKey nextKey [name@time, ...]" */
    private static String page(LoadResult<Integer, DvrFile> result) {
        // The cast fails if the load returned an Error, so only pages may be passed here.
        LoadResult.Page<Integer, DvrFile> page = (LoadResult.Page<Integer, DvrFile>) result;
        return page.getPrevKey() + " " + page.getNextKey() + " "
                + page.getData().stream().map(f -> f.getName() + "@" + f.getTime()).collect(Collectors.toList());
    }

    @Test
    public void pagingSourceMergesFrontAndRearNewestFirstAndKeysPages() {
        String f1 = "/SD/Normal/F/a_F.MP4@2024-05-01 10:00:00", f2 = "/SD/Normal/F/b_F.MP4@2024-05-02 10:00:00",
                r1 = "/SD/Normal/R/a_R.MP4@2024-05-01 12:00:00";
        // The merge sorts by time: f2 (May 2, 10:00), then r1 (May 1, 12:00), then f1 (May 1,
        // 10:00); the first page has no previous key and next key 1.
        assertEquals("null 1 " + Arrays.asList(f2, r1, f1), page(load(null, reply(200, xml(f2, f1)), reply(200, xml(r1)))));
        // Key 2 gives neighbours 1 and 3; a null rear reply still yields the front files.
        assertEquals("1 3 " + Arrays.asList(f1), page(load(2, reply(200, xml(f1)), null)));
        // The rear camera's listing failed: the front files still make the page
        assertEquals("null 1 " + Arrays.asList(f1), page(load(null, reply(200, xml(f1)), reply(500, ""))));
        // An empty page ends the paging: the next key is null, and the previous key is key minus
        // 1.
        assertEquals("0 null []", page(load(1, reply(200, xml()), reply(200, xml()))));
    }

    @Test
    public void pagingSourceAcceptsTheRecordersXmlOnly() {
        String f = "/SD/Normal/F/a_F.MP4";
        // Text around the XML (the CGI's status lines) is cut off
        DvrFile file = ((LoadResult.Page<Integer, DvrFile>) load(null,
                reply(200, "0\nOK\n" + xml(f + "@2024-05-01 10:00:00") + "\n"), null)).getData().get(0);
        // Each XML field maps to one DvrFile getter, and the time is kept as the recorder's text.
        assertEquals(Arrays.asList(f, "mp4", "9", "RW", "2024-05-01 10:00:00"),
                Arrays.asList(file.getName(), file.getFormat(), file.getSize(), file.getAttr(), file.getTime()));

        String[] rejected = {
                "0\nOK\n",                                      // no XML at all
                "<DCIM><file><name>" + f + "</name></DCIM>",    // not well-formed
                "<DCIM><amount>many</amount></DCIM>",           // amount not a number
                "<file><name>" + f + "</name></file>",          // no root element
        };
        for (String body : rejected) {
            // The body is the assertion message, so a failure shows which input was wrongly
            // accepted.
            assertTrue(body, load(null, reply(200, body), null) instanceof LoadResult.Error);
        }
        // A non-200 front reply is an error even if its body is valid XML.
        assertTrue(load(null, reply(500, xml()), null) instanceof LoadResult.Error);
        // No front listing (its call failed)
        assertTrue(load(null, null, reply(200, xml())) instanceof LoadResult.Error);
    }
}
