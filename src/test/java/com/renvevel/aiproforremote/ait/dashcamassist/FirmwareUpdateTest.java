/*
 * Drives the app's firmware screen under Robolectric against the local Recorder that the Host rule
 * starts, covering the version check, the download over mobile data, the chunked push, the restart
 * and the failures when the recorder stops answering. Each test first sets the phone's state
 * (mobile data, or a package already on the phone) and then opens the screen through the Settings
 * tab. From there it only clicks views and dialog buttons. The work runs on the app's own threads
 * and the main looper, so results are polled with Host.await or given time with Host.settle rather
 * than read at once.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.UploadUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * An ExternalResource rule runs before() and after() around every test, so each test gets its
     * own recorder, temporary SD and OTA folders, proxy port and a reset DeviceManager.
     */
    @Rule
    public final Host host = new Host("2502A");

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The package file in the app's external files folder, which the download is checked to fill
     * and the push is checked to send byte for byte.
     */
    private final File phonePackage = new File(app.getExternalFilesDir(null), "SD_CarDV.lzm");
    private MainActivity activity;

    // From the start: Settings tab, then the firmware row
    private void openFirmwareScreen() {
        // The phone joins the recorder's Wi-Fi before the activity starts, so the app sees that
        // network from launch.
        host.joinRecorderWifi();
        activity = host.start();
        // after() resets DeviceManager to an UnknownDevice, so this waits until the app has
        // replaced it with the device the recorder reported before going to Settings.
        Host.await(() -> !(DeviceManager.getInstance().getDevice() instanceof UnknownDevice));
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        // Each settle gives the tab switch and then the row click time to navigate before the next
        // step looks up views.
        Host.settle(200);
        activity.findViewById(R.id.rl_ota).performClick();
        Host.settle(300);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private AlertDialog checkVersion() {
        // Dialogs are compared by reference, so a dialog still left over from an earlier step is
        // not taken for the answer to this click.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view(R.id.btn_get_version).performClick();
        Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The 100 ms let the button's handler and anything it posts to the main looper run before
        // the caller asserts.
        Host.settle(100);
    }

    // The latest progress dialog shown, though it may be gone already
    private static ProgressDialog progressDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog, so a progress dialog is found even after it has
        // been dismissed, and its final progress and title can still be checked.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof ProgressDialog) return (ProgressDialog) shown.get(i);
        }
    }

    private static String toast() {
        // Null when no toast has been shown yet, so tests compare with the expected string on the
        // left.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    // A package an earlier visit downloaded for this recorder
    private void packageOnPhone() throws Exception {
        // Copies the file Host wrote as the V1.0.1 release (250 KiB plus 7 bytes) to where a
        // download would have put it.
        Files.copy(host.ota.resolve("V1.0.1"), phonePackage.toPath());
        // commit() writes at once, so the values are in place before the screen opens and reads
        // them.
        app.getSharedPreferences("SD_CarDV", 0).edit()
                .putString("device", "DashCam2502").putString("newFirmware", "V1.0.1").commit();
    }

    @Test
    public void checksForANewerVersion() throws Exception {
        // With mobile data off the check stops at the connect_mobile toast and shows no dialog.
        host.setMobileData(false);
        openFirmwareScreen();
        view(R.id.btn_get_version).performClick();
        assertEquals(app.getString(R.string.connect_mobile), toast());

        host.setMobileData(true);
        AlertDialog ask = checkVersion();
        // Host creates the recorder at V1.0.0 and puts V1.0.1 in the OTA folder, hence these two
        // versions.
        assertEquals("Current version: V1.0.0\nLatest version: V1.0.1",
                ((TextView) view(R.id.tv_new_version)).getText().toString());
        assertEquals(app.getString(R.string.down_ask, "V1.0.1"), shadowOf(ask).getMessage().toString());
        // Declining leaves nothing downloaded.
        click(ask, DialogInterface.BUTTON_NEGATIVE);

        // With V1.0.1 gone from the OTA folder no newer version remains, so the next check ends
        // with the up-to-date toast and the progress bar hidden.
        Files.delete(host.ota.resolve("V1.0.1"));
        view(R.id.btn_get_version).performClick();
        Host.await(() -> app.getString(R.string.alreay_new_version).equals(toast()));
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
    }

    @Test
    public void downloadsThePackageOverMobileData() throws Exception {
        host.setMobileData(true);
        openFirmwareScreen();
        AlertDialog ask = checkVersion();
        // Calls onAvailable on every network callback the app registered; the app is shown to bind
        // the whole process to the cellular network it is given.
        Network cellular = host.answerNetworkRequests();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(cellular, cm.getBoundNetworkForProcess());

        click(ask, DialogInterface.BUTTON_POSITIVE);
        ProgressDialog progress = progressDialog();
        assertEquals(app.getString(R.string.download), shadowOf(progress).getTitle().toString());
        // The push button turns on only once the download has finished, which makes it the signal
        // to wait for.
        Host.await(() -> view(R.id.btn_push).isEnabled());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, view(R.id.tv_download_version).getVisibility());
        // The downloaded file must match the release byte for byte.
        assertArrayEquals(Files.readAllBytes(host.ota.resolve("V1.0.1")), Files.readAllBytes(phonePackage.toPath()));
        // Pushing goes over the recorder's Wi-Fi again
        assertNull(cm.getBoundNetworkForProcess());

        // A second check finds the package already on the phone
        AlertDialog again = checkVersion();
        // The check now offers no download and shows packge_downloaded1 instead.
        assertEquals(app.getString(R.string.packge_downloaded1), shadowOf(again).getMessage().toString());
    }

    @Test
    public void pushesThePackageToTheRecorderInChunks() throws Exception {
        packageOnPhone();
        host.setMobileData(true);
        openFirmwareScreen();
        // The package is already on the phone, so only the version dialog needs closing before the
        // push button is on.
        checkVersion().dismiss();
        assertTrue(view(R.id.btn_push).isEnabled());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // A DhcpInfo with every field at its default no longer carries the recorder's gateway, so
        // the push is refused with the not-connected toast.
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        view(R.id.btn_push).performClick();
        assertEquals(app.getString(R.string.tip_dvr_not_connect), toast());

        // Restores the recorder's gateway so later pushes get through.
        host.joinRecorderWifi();
        // While the first piece is on its way the back key leaves the progress up, and cancel
        // sends no further piece
        synchronized (host.recorder) {
            view(R.id.btn_push).performClick();
            click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
            progressDialog().onBackPressed();
            assertTrue(progressDialog().isShowing());
            // Cancel is pressed on the progress dialog while the first piece is still unanswered.
            click(progressDialog(), DialogInterface.BUTTON_NEGATIVE);
        }
        Host.settle(500);
        // After the cancelled push the recorder still reports the old version.
        assertEquals("V1.0.0", host.recorder.settings().get("FWversion"));

        view(R.id.btn_push).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.push_ask), shadowOf(ask).getMessage().toString());
        click(ask, DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> view(R.id.btn_push_done).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.push), shadowOf(progressDialog()).getTitle().toString());
        assertFalse(progressDialog().isShowing());

        List<String> commands = host.recorder.commands();
        commands.removeIf(c -> !c.startsWith("upload"));
        // Host's release is 250 KiB plus 7 bytes; the second case below shows that a piece holds
        // 100 KiB. That gives pieces 0, 1 and 2, with the last one named with "end". The first
        // lzm0 comes from the push that was cancelled.
        assertEquals(List.of("upload SD_CarDV.lzm0", "upload SD_CarDV.lzm0", "upload SD_CarDV.lzm1", "upload SD_CarDV.lzm2end"), commands);
        assertArrayEquals(Files.readAllBytes(phonePackage.toPath()), host.recorder.firmwareImage());
        assertEquals("V1.0.1", host.recorder.settings().get("FWversion"));
        assertTrue(view(R.id.btn_restart).isEnabled());
        // The restart step follows
        assertEquals(app.getString(R.string.restart_ask),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A package of exactly two pieces ends with an empty "end" piece
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Exactly 200 KiB, two full 100 KiB pieces; REPLACE_EXISTING is needed because the phone's
        // package already exists.
        Files.write(host.ota.resolve("V1.0.2"), new byte[200 * 1024]);
        Files.copy(host.ota.resolve("V1.0.2"), phonePackage.toPath(), StandardCopyOption.REPLACE_EXISTING);
        view(R.id.btn_push).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> "V1.0.2".equals(host.recorder.settings().get("FWversion")));
        commands = host.recorder.commands();
        commands.removeIf(c -> !c.startsWith("upload"));
        // commands() lists everything this test has sent, so the four uploads from before are
        // skipped with subList(4, ...).
        assertEquals(List.of("upload SD_CarDV.lzm0", "upload SD_CarDV.lzm1", "upload SD_CarDV.lzm2end"), commands.subList(4, commands.size()));
    }

    @Test
    public void restartsTheRecorder() throws Exception {
        // An earlier push left a complete package on the recorder
        UploadUtil.MutipartFile chunk = new UploadUtil.MutipartFile();
        // A single piece whose name carries both index 0 and "end" is the whole package in one
        // upload, sent straight to the recorder without the screen.
        chunk.setFile(Files.readAllBytes(host.ota.resolve("V1.0.1")));
        chunk.setOriginalFilename("SD_CarDV.lzm0end");
        assertTrue(new UploadUtil().upload(chunk));
        openFirmwareScreen();
        // On opening, the screen finds the complete package on the recorder, turns restart on and
        // shows push_done.
        Host.await(() -> view(R.id.btn_restart).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.btn_push_done).getVisibility());

        view(R.id.btn_restart).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.restart_ask), shadowOf(ask).getMessage().toString());
        click(ask, DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> app.getString(R.string.restart_success).equals(toast()));
        // Restarting sends PowerReset=Camera; afterwards restart is off and push_done is hidden
        // again.
        assertTrue(host.recorder.commands().contains("PowerReset=Camera"));
        assertFalse(view(R.id.btn_restart).isEnabled());
        assertEquals(View.GONE, view(R.id.btn_push_done).getVisibility());
    }

    @Test
    public void pushAndRestartFailWhenTheRecorderStopsAnswering() throws Exception {
        packageOnPhone();
        host.setMobileData(true);
        openFirmwareScreen();
        checkVersion().dismiss();
        // The recorder stops only after the screen has loaded and checked the version, so the push
        // and the restart are the first requests to fail.
        host.recorder.stop();

        view(R.id.btn_push).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> app.getString(R.string.push_fail).equals(toast()));
        // A failed push does not show push_done.
        assertEquals(View.GONE, view(R.id.btn_push_done).getVisibility());

        view(R.id.btn_restart).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Host.await(() -> app.getString(R.string.restart_fail).equals(toast()));
    }
}
