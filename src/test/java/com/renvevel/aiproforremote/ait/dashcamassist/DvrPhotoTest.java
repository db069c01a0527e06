/*
 * Robolectric tests that drive MainActivity from the Album tab into the recorder's photo list.
 * They check the list order, the count in the title, thumbnails, download marks, pull to refresh,
 * select and delete, download with a progress dialog, the swipeable preview and back navigation.
 * The rule builds a new Host before each test. The test reads and edits the recorder's card
 * through host.sd and checks the commands the app sent through host.recorder.commands(). Each test
 * calls openPhotos first, because that sets activity, nav and list, which every helper below
 * reads.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.Permission;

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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DvrPhotoTest {
    /**
     * Set by the rule before each test body runs, so its model and card contents are fresh per
     * test.
     */
    private Host host;
    /** Tests named "...Picture..." run on a 2505, whose photo folder is Picture; the rest on a 2502A. */
    @Rule
    public final TestRule recorder = (base, test) ->
            (host = new Host(test.getMethodName().contains("Picture") ? "2505" : "2502A")).apply(base, test);

    /**
     * activity, nav and list are null until openPhotos has run.
     */
    private MainActivity activity;
    private NavController nav;
    private RecyclerView list;
    /**
     * The phone folder that downloads go to; a test writes a 1-byte file here to make a row count
     * as already on the phone.
     */
    private final File local = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DashcamData/Photo");

    @Test
    public void listsPictureFolderPhotosNewestFirstWithCountThumbnailsMarksAndRefresh() throws Exception {
        // The front photos of the 2505's Picture folder; front[0] is the one seeded on the phone
        // below.
        String[] front = host.sd.resolve("Picture/F").toFile().list();
        local.mkdirs();
        Files.write(new File(local, front[0]).toPath(), new byte[1]);
        openPhotos();
        // The title carries the row count in parentheses, six for this card.
        assertEquals(str(R.string.album_photo) + "(6)", text(activity, R.id.tv_title));
        List<String> rows = rows();
        assertEquals(6, rows.size());
        assertTrue(rows.containsAll(Arrays.asList(front)));
        List<String> newestFirst = new ArrayList<>(rows);
        // Reverse name order equals newest first, because the names lead with the date and time.
        newestFirst.sort(Comparator.reverseOrder());
        assertEquals(newestFirst, rows);
        // Waits until all six rows are attached and each thumbnail has decoded into a bitmap.
        Host.await(() -> list.getChildCount() == 6 && all(v -> ((ImageView) v.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable));
        for (int i = 0; i < 6; i++) {
            // Only the row whose name matches the seeded phone file shows tip_downloaded; every
            // other row's tip is empty.
            assertEquals(rows.get(i).equals(front[0]) ? str(R.string.tip_downloaded) : "", text(list.getChildAt(i), R.id.download_tip));
        }

        // A new photo on the card shows on top after a pull
        Files.copy(host.sd.resolve("Picture/F").resolve(front[0]), host.sd.resolve("Picture/F/20991231_235959_F.JPG"));
        // Its name sorts above every existing name, so it must land in row 0, and the count goes
        // from 6 to 7.
        pull();
        // Also waits for the spinner to stop, so that rows() reads the list after the reload has
        // finished.
        Host.await(() -> rows().get(0).equals("20991231_235959_F.JPG") && !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
        assertEquals(7, rows().size());
    }

    @Test
    public void choosesSelectsAllCancelsAndDeletesOnTheRecorder() throws Exception {
        openPhotos();
        // Names captured before the pull; later lookups find these same photos again after the
        // rows have shifted.
        List<String> rows = rows();
        click(R.id.tv_choose);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_function).getVisibility());
        click(R.id.tv_choose_all);
        assertTrue(all(v -> ((CheckBox) v.findViewById(R.id.checkBox)).isChecked()));
        click(R.id.tv_cancel);
        assertTrue(all(v -> v.findViewById(R.id.checkBox).getVisibility() == View.GONE));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_function).getVisibility());

        // In select mode the recorder takes a photo and a pull puts it on top, out of view: the shown rows only move, unbound
        click(R.id.tv_choose);
        // The 2502A's folder is Photo, not Picture; the copy gets a name that sorts newest.
        Files.copy(host.sd.resolve("Photo/F").toFile().listFiles()[0].toPath(), host.sd.resolve("Photo/F/20991231_235959_F.JPG"));
        pull();
        Host.await(() -> list.getAdapter().getItemCount() == 7 && !((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
        // The captured first and fourth photos now sit one row lower, so their child index is
        // looked up again rather than reused.
        list.getChildAt(rows().indexOf(rows.get(0))).performClick();
        list.getChildAt(rows().indexOf(rows.get(3))).performClick();
        click(R.id.btn_delete);
        assertEquals(str(R.string.tip_sure_del), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The toast formats the number of files deleted, here 2.
        Host.await(() -> String.format(str(R.string.delete_tip), 2).equals(toast()));
        // 7 rows before, minus the 2 deleted.
        Host.await(() -> list.getAdapter().getItemCount() == 5);
        // The photo added during select mode was not checked, so it stays on the card.
        assertTrue(Files.exists(host.sd.resolve("Photo/F/20991231_235959_F.JPG")));
        for (String name : new String[]{rows.get(0), rows.get(3)}) {
            // The character before ".JPG" names the side, for example "x_F.JPG" gives
            // "/SD/Photo/F/x_F.JPG".
            String path = "/SD/Photo/" + name.charAt(name.length() - 5) + "/" + name;
            assertTrue(host.recorder.commands().contains("del " + path));
            // Drops the "/SD/" prefix to resolve the same file under host.sd.
            assertFalse(Files.exists(host.sd.resolve(path.substring(4))));
            assertFalse(rows().contains(name));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.ll_function).getVisibility());
    }

    @Test
    public void downloadsChosenPhotosWithProgressSkippingThoseOnThePhone() throws Exception {
        // Seeding this name on the phone leaves five of the six rows to download.
        String onPhone = host.sd.resolve("Photo/F").toFile().list()[0];
        local.mkdirs();
        Files.write(new File(local, onPhone).toPath(), new byte[1]);
        openPhotos();
        List<String> rows = rows();
        click(R.id.tv_choose);
        click(R.id.tv_choose_all);
        click(R.id.btn_download);
        // Before any permission is granted, the download stops at a toast.
        assertEquals(str(R.string.no_storage_permission), toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.READ_MEDIA_AUDIO,
                Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.WRITE_EXTERNAL_STORAGE);
        // Clicked without settling, so the progress dialog is checked while the download is still
        // running.
        activity.findViewById(R.id.btn_download).performClick();
        // The back key leaves the progress up while the download runs
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 5 is the six chosen rows minus the one already on the phone.
        Host.await(() -> String.format(str(R.string.download_tip), 5).equals(toast()));
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // The phone copy is not overwritten; it stays at 1 byte.
        assertEquals(1, new File(local, onPhone).length());
        for (String name : rows) {
            if (name.equals(onPhone)) continue;
            // The one-letter side taken from "..._F.JPG", for example "F".
            String side = name.substring(name.length() - 5, name.length() - 4);
            assertArrayEquals(Files.readAllBytes(host.sd.resolve("Photo/" + side + "/" + name)), Files.readAllBytes(new File(local, name).toPath()));
        }
        assertTrue(all(v -> text(v, R.id.download_tip).equals(str(R.string.tip_downloaded))));

        click(R.id.tv_choose);
        click(R.id.tv_choose_all);
        click(R.id.btn_download);
        // Every row is now on the phone, so a second download only toasts.
        assertEquals(str(R.string.tip_videos_downloaded), toast());
    }

    @Test
    public void previewOpensOnTheTappedPictureFolderPhotoSwipesAndGoesBack() throws Exception {
        openPhotos();
        List<String> rows = rows();
        // Taps the second row, so the preview should open on page 1.
        list.getChildAt(1).performClick();
        Host.await(() -> activity.findViewById(R.id.pager) != null);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        Host.await(() -> pager.getCurrentItem() == 1 && rows.get(1).equals(text(activity, R.id.pictureplayerbar_title)));
        Host.await(() -> ((ImageView) pager.findViewById(R.id.photo)).getDrawable() instanceof BitmapDrawable);

        // A fake drag left by 60% of the pager width moves the pager on to the next page, index 2.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        Host.await(() -> pager.getCurrentItem() == 2 && rows.get(2).equals(text(activity, R.id.pictureplayerbar_title)));

        activity.findViewById(R.id.pictureplayerbar_back).performClick();
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.dvrPhotoFragment);
        Host.settle(200);
        // Back on the list leaves the recorder's playback; back on the album (the preview gone) goes to Live
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Leaving the list must also have sent Playback=exit to the recorder.
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.navigation_dashboard
                && host.recorder.commands().contains("Playback=exit"));
        Host.settle(200);
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.navigation_live);
    }

    @Test
    public void failedDeleteSaysSoAndAnEmptyFolderHasNoCount() throws Exception {
        openPhotos();
        // Empties both sides of the card so that the recorder cannot delete the chosen file.
        for (String side : new String[]{"F", "R"}) {
            for (File f : host.sd.resolve("Photo/" + side).toFile().listFiles()) f.delete();
        }
        click(R.id.tv_choose);
        list.getChildAt(0).performClick();
        click(R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Host.await(() -> str(R.string.delete_failure).equals(toast()));
        // After the failure the list reloads from the emptied card and has no rows.
        Host.await(() -> list.getAdapter().getItemCount() == 0);

        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.await(() -> activity.findViewById(R.id.iv_photo) != null);
        activity.findViewById(R.id.iv_photo).performClick();
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.dvrPhotoFragment);
        // With no files the title has no "(n)" count.
        Host.await(() -> str(R.string.album_photo).equals(text(activity, R.id.tv_title)));
    }

    /** Album tab, recorder album, photo folder: the list, once its rows are in. */
    private void openPhotos() {
        // The phone joins the recorder's Wi-Fi before the activity starts.
        host.joinRecorderWifi();
        activity = host.start();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // Lets the dashboard fragment lay out before its album tile is clicked.
        Host.settle(200);
        activity.findViewById(R.id.DVR_album).performClick();
        activity.findViewById(R.id.iv_photo).performClick();
        Host.await(() -> nav.getCurrentDestination().getId() == R.id.dvrPhotoFragment);
        // Opening the list must have put the recorder into playback mode.
        assertTrue(host.recorder.commands().contains("Playback=enter"));
        list = activity.findViewById(R.id.photo_recycler_view);
        // A "(" in the title means the count has been filled in; every test relies on the card
        // holding six photos here.
        Host.await(() -> list.getChildCount() == 6 && text(activity, R.id.tv_title).contains("("));
    }

    /** Robolectric draws no frames, so the spinner's animation never ends to call the listener: hand the pull on. */
    private void pull() throws Exception {
        // mListener is the private field that holds the OnRefreshListener the app registered;
        // calling it directly starts the same reload a finished pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh))).onRefresh();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Gives work posted by the click 100 ms to run before the test goes on.
        Host.settle(100);
    }

    /**
     * Reads only the currently attached rows, in on-screen order, not the whole adapter.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.textView3));
        return names;
    }

    /**
     * True for a list with no attached rows, since no row fails the test.
     */
    private boolean all(java.util.function.Predicate<View> row) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!row.test(list.getChildAt(i))) return false;
        }
        return true;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also of those shown with a view of their own (utilcode's). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast, or a plain system toast, Robolectric's recorded text is used.
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
