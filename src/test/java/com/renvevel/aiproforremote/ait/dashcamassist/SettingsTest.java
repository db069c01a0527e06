/*
 * Drives the Settings tab and its sub-screens under Robolectric against a Host rule whose recorder
 * model comes from the @Model annotation, defaulting to 2502A. Tests open the screen through
 * openSettings, tap views with helpers that wait for the view, the resulting toast and the command
 * sent to the recorder, and then read back both the UI and host.recorder's stored settings. The
 * last test skips the UI and calls CommonSettingViewModel directly per device class to check how
 * each model maps a setting value to a command string and back. Several tests stop the recorder
 * partway through to check the failure toast.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.SettingUi;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam1015;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam2502;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam2505;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCamM820;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DvrDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.viewmodel.CommonSettingViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.MmkvUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The recorder model a test runs against (2502A when not given). */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Model {
        String value();
    }

    private Host host;

    @Rule
    public final TestRule hostRule = (base, description) -> {
        Model model = description.getAnnotation(Model.class);
        host = new Host(model == null ? "2502A" : model.value());
        return host.apply(base, description);
    };

    private MainActivity activity;
    private NavController nav;

    /** On the recorder's Wi-Fi, once the model is known, opens the Settings tab with its values. */
    private void openSettings() {
        host.joinRecorderWifi();
        activity = host.start();
        nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
        // Waits until the model is known, so the model-specific rows are decided before the tab
        // opens.
        Host.await(() -> !(DeviceManager.getInstance().getDevice() instanceof UnknownDevice));
        tab(R.id.navigation_settings);
        // The mid G-sensor button being checked is taken as the sign that the recorder's values
        // have loaded into the screen.
        Host.await(() -> checked(R.id.rb_g_sensor_mid));
    }

    private void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(id);
        Host.settle(100);
    }

    /**
     * Returns false rather than failing when the view is not on the current screen.
     */
    private boolean checked(int id) {
        CompoundButton b = activity.findViewById(id);
        return b != null && b.isChecked();
    }

    /** The model-dependent rows shown. */
    private String rows() {
        // Joins the resource names of the visible rows in the order of ids, so if only OTA and
        // parking were visible the result would be "rl_ota rl_parking".
        StringBuilder shown = new StringBuilder();
        int[] ids = {R.id.rl_ota, R.id.rl_parking, R.id.rl_timeLapse, R.id.rl_resolution, R.id.rl_language};
        for (int id : ids) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(activity.getResources().getResourceEntryName(id)).append(' ');
            }
        }
        return shown.toString().trim();
    }

    private void at(int destination) {
        Host.await(() -> nav.getCurrentDestination().getId() == destination);
    }

    private String text(int id) {
        TextView v = activity.findViewById(id);
        // An absent view reads as an empty string, so awaits on text keep polling instead of
        // throwing.
        return v == null ? "" : v.getText().toString();
    }

    private void toast(int text) {
        // Compares the latest Robolectric toast with the string resource text, so callers must
        // reset ShadowToast first or an older toast can match.
        Host.await(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view once its screen shows it. */
    private void click(int id) {
        // The target screen may still be loading, so the view can be missing for a while.
        Host.await(() -> activity.findViewById(id) != null);
        activity.findViewById(id).performClick();
    }

    private void tap(int id, String command) {
        tap(id, command, R.string.message_setting_succeed);
    }

    /** Taps a view, then waits for the toast and checks the command reached the recorder. */
    private void tap(int id, String command, int toast) {
        // Clearing the toast and noting the command count means only the toast and commands caused
        // by this tap count. startsWith allows the command to carry more text after the expected
        // prefix.
        ShadowToast.reset();
        int sent = host.recorder.commands().size();
        click(id);
        toast(toast);
        assertTrue(command, host.recorder.commands().subList(sent, host.recorder.commands().size()).stream()
                .anyMatch(c -> c.startsWith(command)));
    }

    /** Taps a view that opens a confirm dialog, then the dialog's button. */
    private void confirm(int id, int button) {
        click(id);
        // Gives the dialog time to show before it is fetched as the latest dialog.
        Host.settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void showsTheRecorderSettingsWhenWifiConnectsOrTheTabOpens() {
        // Opens Settings before the recorder's Wi-Fi is joined, so the unchecked sound box shows
        // that nothing has loaded yet.
        activity = host.start();
        tab(R.id.navigation_settings);
        assertFalse(checked(R.id.cb_sound));
        host.joinRecorderWifi();
        // The values appear on the open tab without reopening it, once Wi-Fi connects.
        Host.await(() -> checked(R.id.cb_sound) && checked(R.id.rb_volume_mid) && checked(R.id.rb_g_sensor_mid));
        Host.await(() -> DeviceManager.getInstance().getDevice() instanceof DashCam2502);

        // Leaving and returning to the tab must load the values again, and for the 2502A only the
        // OTA, parking and time-lapse rows are shown.
        tab(R.id.navigation_live);
        tab(R.id.navigation_settings);
        Host.await(() -> checked(R.id.cb_sound) && checked(R.id.rb_volume_mid));
        assertEquals("rl_ota rl_parking rl_timeLapse", rows());
    }

    @Test
    public void changesEachSettingAndShowsWhatTheRecorderReadsBack() {
        openSettings();
        // Sound starts on, so this tap turns it off and sends the mic-off command.
        tap(R.id.cb_sound, "ApkSetMic=OFF");
        assertFalse(checked(R.id.cb_sound));
        tap(R.id.rb_record_duration3, "LoopingVideo=3MIN");
        tap(R.id.rb_volume_high, "ApkSetVol=VOL10");
        tap(R.id.rb_g_sensor_low, "GSensor=LEVEL4");
        tap(R.id.cb_timeLapse, "Timelapse=ON");
        tap(R.id.rb_time_lapse_48, "TimeLapsePowerOff=48H");
        tap(R.id.cb_parking, "GSensorPowerOnSens=LEVEL2");
        tap(R.id.cb_ADAS, "ADAS=ON");
        // Each choice must still be checked after the recorder's replies are read back.
        assertTrue(checked(R.id.rb_record_duration3) && checked(R.id.rb_volume_high) && checked(R.id.rb_g_sensor_low)
                && checked(R.id.cb_timeLapse) && checked(R.id.rb_time_lapse_48) && checked(R.id.cb_parking)
                && checked(R.id.cb_ADAS));

        // With the recorder stopped, a tap must end in the failure toast.
        host.recorder.stop();
        ShadowToast.reset();
        click(R.id.cb_ADAS);
        toast(R.string.message_setting_failed);
    }

    @Test
    @Model("1015")
    public void changesTheResolutionOfThe1015() {
        openSettings();
        // For the 1015 the resolution row is the only model-dependent row shown, and the low
        // resolution is selected to start with.
        assertEquals("rl_resolution", rows());
        assertTrue(checked(R.id.rb_resolution_low));
        tap(R.id.rb_resolution_mid, "VideoRes=2560x1440P30");
        assertTrue(checked(R.id.rb_resolution_mid));
        // Checks that the value was stored on the recorder, not just sent to it.
        assertEquals("2560x1440P30", host.recorder.settings().get("VideoRes"));
    }

    @Test
    @Model("21820")
    public void changesTheLanguageAndRecordSoundOfThe21820() {
        openSettings();
        // The 21820 adds the language row to the 2502A's rows.
        assertEquals("rl_ota rl_parking rl_timeLapse rl_language", rows());
        assertTrue(checked(R.id.rb_language_english));
        tap(R.id.rb_language_vietnamese, "ApkLanguage=Vietnamese");
        assertTrue(checked(R.id.rb_language_vietnamese) && !checked(R.id.rb_language_english));
        // On this model the sound box sends "Video=mute" instead of ApkSetMic.
        tap(R.id.cb_sound, "Video=mute");
        assertFalse(checked(R.id.cb_sound));
    }

    @Test
    public void syncsTheClockFormatsTheCardAndResetsTheRecorder() {
        openSettings();
        // The sync sends TimeSettings followed by the phone's time, checked here only as far as
        // the current year.
        tap(R.id.tv_syncTime, "TimeSettings=" + LocalDateTime.now().getYear(), R.string.set_time_success);

        int sent = host.recorder.commands().size();
        // Cancelling must send no format command; the settle gives any command a chance to arrive
        // before the check.
        confirm(R.id.bt_format, DialogInterface.BUTTON_NEGATIVE);
        Host.settle(300);
        assertFalse(host.recorder.commands().subList(sent, host.recorder.commands().size()).contains("SD0=format"));
        ShadowToast.reset();
        confirm(R.id.bt_format, DialogInterface.BUTTON_POSITIVE);
        toast(R.string.format_success);
        // Confirming empties the Normal/F folder on the host's card directory.
        assertEquals(0, host.sd.resolve("Normal/F").toFile().list().length);

        // ADAS is turned on first, so reading "OFF" afterwards shows that the factory reset
        // restored it.
        tap(R.id.cb_ADAS, "ADAS=ON");
        ShadowToast.reset();
        confirm(R.id.rl_reset_factory, DialogInterface.BUTTON_POSITIVE);
        toast(R.string.factory_success);
        assertTrue(host.recorder.commands().contains("FactoryReset=Restore"));
        assertEquals("OFF", host.recorder.settings().get("ADAS"));
    }

    @Test
    public void keepsUseLocalPlayerInMmkv() {
        // The value is stored before start, so the checkbox can only be checked by reading MMKV.
        MmkvUtil.encode("KEY_USE_LOCAL_PLAYER", true);
        activity = host.start();
        tab(R.id.navigation_settings);
        Host.await(() -> checked(R.id.cb_local_player));
        // Each click flips the stored value, first to false and then back to true.
        click(R.id.cb_local_player);
        assertFalse(MmkvUtil.decodeBoolean("KEY_USE_LOCAL_PLAYER"));
        click(R.id.cb_local_player);
        assertTrue(MmkvUtil.decodeBoolean("KEY_USE_LOCAL_PLAYER"));
    }

    @Test
    public void changesTheRecorderWifi() {
        openSettings();
        click(R.id.rl_wifi);
        at(R.id.wifiSettingFragment);
        // The Wi-Fi screen is prefilled from the recorder's current SSID and key.
        Host.await(() -> text(R.id.et_wifi_ssid).equals("DVR-2502A") && text(R.id.et_wifi_password).equals("12345678"));
        EditText ssid = activity.findViewById(R.id.et_wifi_ssid);
        EditText password = activity.findViewById(R.id.et_wifi_password);
        View ok = activity.findViewById(R.id.wifisetting_btn_confirm);
        assertTrue(ok.isEnabled());
        // Seven characters disable the button while the eight-character prefill enables it. An
        // empty SSID disables it too, and an SSID with spaces and an ampersand is accepted.
        password.setText("1234567");
        assertFalse(ok.isEnabled());
        password.setText("my#secret&+=1");
        ssid.setText("");
        assertFalse(ok.isEnabled());
        ssid.setText("Tom & Jerry");
        assertTrue(ok.isEnabled());

        ShadowToast.reset();
        ok.performClick();
        toast(R.string.tip_wifi_change_succeed);
        // After the change the recorder gets Net=reset, both values are stored exactly as typed,
        // special characters included, and the app returns to Settings.
        assertTrue(host.recorder.commands().contains("Net=reset"));
        assertEquals("Tom & Jerry", host.recorder.settings().get("Net.WIFI_AP.SSID"));
        assertEquals("my#secret&+=1", host.recorder.settings().get("Net.WIFI_AP.CryptoKey"));
        at(R.id.navigation_settings);

        // With the recorder gone nothing loads, and a change says it failed
        host.recorder.stop();
        click(R.id.rl_wifi);
        at(R.id.wifiSettingFragment);
        // Lets the screen finish its failed load before the fields are overwritten.
        Host.settle(300);
        ((EditText) activity.findViewById(R.id.et_wifi_ssid)).setText("Other");
        ((EditText) activity.findViewById(R.id.et_wifi_password)).setText("other-secret");
        activity.findViewById(R.id.wifisetting_btn_confirm).performClick();
        toast(R.string.message_setting_failed);
    }

    @Test
    public void opensAboutHelpAndFirmwareUpdateFromTheirRows() {
        openSettings();
        click(R.id.rl_about);
        at(R.id.aboutFragment);
        // The firmware version comes from the recorder, while the version line is built from the
        // app's own version name.
        Host.await(() -> text(R.id.tv_FwVer).equals("Firmware version: V1.0.0"));
        assertEquals("Dash Cam  " + BuildConfig.VERSION_NAME, text(R.id.tv_version));
        click(R.id.about_actionbar_btn_back);
        at(R.id.navigation_settings);

        click(R.id.rl_help);
        at(R.id.helpFragment);
        Host.await(() -> text(R.id.question12).equals(activity.getString(R.string.question12)));
        // The help answer states the same eight-character minimum that the Wi-Fi screen enforces.
        assertTrue(text(R.id.answer12).contains("at least 8 characters"));
        click(R.id.help_actionbar_btn_back);
        at(R.id.navigation_settings);

        click(R.id.rl_ota);
        at(R.id.firmwareUpdateFragment);
    }

    @Test
    public void longPressOnTheClockRowOpensTheSyncTimeScreenThatSetsThePickedTimeOrThePhones() {
        openSettings();
        // Only a long press opens the sync-time screen; the plain tap in the clock test syncs
        // directly.
        activity.findViewById(R.id.tv_syncTime).performLongClick();
        at(R.id.syncTimeFragment);
        Host.settle(300);
        ((DatePicker) activity.findViewById(R.id.datePicker1)).updateDate(2023, 4, 6);
        TimePicker time = activity.findViewById(R.id.timePicker1);
        time.setHour(7);
        time.setMinute(8);
        ShadowToast.reset();
        click(R.id.bt_handset);
        toast(R.string.message_setting_succeed);
        assertEquals(LocalDateTime.of(2023, 5, 6, 7, 8), host.recorder.clock().withSecond(0).withNano(0));

        ShadowToast.reset();
        // The auto row sets the phone's own time, allowing five seconds of drift.
        click(R.id.rl_auto);
        toast(R.string.message_setting_succeed);
        assertTrue(Duration.between(host.recorder.clock(), LocalDateTime.now()).abs().getSeconds() < 5);
        click(R.id.sync_actionbar_btn_back);
        at(R.id.navigation_settings);
    }

    /**
     * Sets the device class, applies one SettingUi field through a fresh view model, waits until
     * it publishes a read-back value, and requires the exact command among everything the recorder
     * has received. It then returns what the view model read back, so callers check both
     * directions.
     */
    private SettingUi change(DvrDevice device, Consumer<SettingUi> field, String command) {
        DeviceManager.getInstance().setDevice(device);
        CommonSettingViewModel viewModel = new CommonSettingViewModel();
        SettingUi settingUi = new SettingUi();
        field.accept(settingUi);
        viewModel.setProperty(settingUi);
        Host.await(() -> viewModel.getCurrentSettingUiLiveData().getValue() != null);
        assertTrue(command, host.recorder.commands().contains(command));
        return viewModel.getCurrentSettingUiLiveData().getValue();
    }

    @Test
    public void valueMappingPerModel() {
        // Volume: default tables VOL4/7/10 set, numbers read; 2505 LEVEL4..0; M820 LOW..HIGH under Volume
        assertEquals(1, (int) change(new DashCam2502(), s -> s.volume = 1, "ApkSetVol=VOL4").volume);
        // The 2505 reverses the order: volume 3 sends LEVEL0 and volume 1 sends LEVEL4, yet both
        // read back as the number that was set.
        assertEquals(3, (int) change(new DashCam2505(), s -> s.volume = 3, "ApkSetVol=LEVEL0").volume);
        assertEquals(1, (int) change(new DashCam2505(), s -> s.volume = 1, "ApkSetVol=LEVEL4").volume);
        assertEquals(3, (int) change(new DashCamM820(), s -> s.volume = 3, "Camera.Menu.Volume=HIGH").volume);
        // G-sensor: 1015 LOW/MID/HIGH, others LEVEL4 (low) to LEVEL0 (high)
        assertEquals(1, (int) change(new DashCam1015(), s -> s.knockSensitive = 1, "GSensor=LOW").knockSensitive);
        // Knock sensitivity 3 sends LEVEL0, the highest level, on the 2502.
        assertEquals(3, (int) change(new DashCam2502(), s -> s.knockSensitive = 3, "GSensor=LEVEL0").knockSensitive);
        // Record sound: M820 sets and reads SoundRecord; 1015 reads the loop length as VideoClipTime
        assertFalse(change(new DashCamM820(), s -> s.recordSoundSwitch = false, "Camera.Menu.SoundRecord=OFF").recordSoundSwitch);
        // For the 1015, loop length 1 sends 2MIN and reads back as 1.
        assertEquals(1, (int) change(new DashCam1015(), s -> s.recordLength = 1, "LoopingVideo=2MIN").recordLength);
        // Parking: 2502 turns it on with a level, others with ON
        assertTrue(change(new DashCam2502(), s -> s.parkingSwitch = true, "GSensorPowerOnSens=LEVEL2").parkingSwitch);
        assertTrue(change(new DashCam2505(), s -> s.parkingSwitch = true, "GSensorPowerOnSens=ON").parkingSwitch);

        // Matching is case-insensitive and whole-string; unknown or missing values read as the first entry
        assertEquals(3, PropertyToSettingUi.searchStrInArray("vol10", PropertyToSettingUi.PROPERTY_VALUE_5));
        assertEquals(2, PropertyToSettingUi.searchStrInArray("6", PropertyToSettingUi.PROPERTY_VALUE_5));
        assertEquals(1, PropertyToSettingUi.searchStrInArray("on", PropertyToSettingUi.PROPERTY_VALUE_2));
        // A value that matches no entry and a null value both give index 0, not an error.
        assertEquals(0, PropertyToSettingUi.searchStrInArray("5MIN", PropertyToSettingUi.PROPERTY_VALUE_3));
        assertEquals(0, PropertyToSettingUi.searchStrInArray(null, PropertyToSettingUi.PROPERTY_VALUE_8));
    }
}
