/*
 * Translates between the device's property strings and the SettingUi bean shown on the settings
 * screen. setProperty turns a changed SettingUi field into one key/value pair, using the current
 * device from DeviceManager to choose keys and value tables. Replies go through property2UiBean,
 * which rebuilds the whole SettingUi from a Setting and publishes it through
 * currentDeviceLiveData. Outcomes of writes, time changes, formatting and factory reset are
 * reported as one-shot SingleLiveEvent booleans.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.viewmodel;

import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.PROPERTY_VALUE_2;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.PROPERTY_VALUE_3;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.PROPERTY_VALUE_7;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.PROPERTY_VALUE_8;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.PROPERTY_VALUE_9;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.PROPERTY_VALUE_LANGUAGE;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.TIME_LAPSE_POWER_OFF_VALUES;
import static com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler.PropertyToSettingUi.searchStrInArray;

import com.renvevel.aiproforremote.ait.dashcamassist.data.SingleLiveEvent;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Setting;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.SettingUi;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam1015;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam21820;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam2502;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.blankj.utilcode.util.LogUtils;

import java.util.Date;

public class CommonSettingViewModel extends BaseSettingViewModel {

    /**
     * One-shot success flags for each device operation, set from the repository's subscribe
     * callbacks.
     */
    public SingleLiveEvent<Boolean> setPropertyResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> setTimeResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> formatResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> factoryResetResult = new SingleLiveEvent<>();

    /**
     * Latest SettingUi built from the device; property2UiBean replaces it with a new object on
     * every response.
     */
    private SettingUi settingUi;

    // Only the last non-null field of settingUi is sent to the device.
    public void setProperty(SettingUi settingUi) {
        if (settingUi == null) {
            return;
        }
        // Empty defaults make the guard below skip the request when no field of settingUi is set.
        String key = "";
        String value = "";

        if (settingUi.recordSoundSwitch != null) {
            key = DeviceManager.getInstance().getDevice().getRecordSettingSetProperty();
            // Both the key and the on/off words depend on the device model: DashCam21820 uses
            // "unmute"/"mute", other models use "ON"/"OFF".
            if (DeviceManager.getInstance().getDevice() instanceof DashCam21820) {
                value = settingUi.recordSoundSwitch ? "unmute" : "mute";
            } else {
                value = settingUi.recordSoundSwitch ? "ON" : "OFF";
            }
        }

        if (settingUi.recordLength != null) {
            key = "LoopingVideo";
            // recordLength is an index into PROPERTY_VALUE_3, so 1 sends "2MIN".
            value = PROPERTY_VALUE_3[settingUi.recordLength];
        }

        if (settingUi.volume != null) {
            // Volume key and value table both come from the current device, so the index is read
            // against that model's list.
            String[] speechVolumeItems = DeviceManager.getInstance().getDevice().getVolumeSetValues();
            key = DeviceManager.getInstance().getDevice().getVolumeSettingSetProperty();
            value = speechVolumeItems[settingUi.volume];
        }

        // Because each block overwrites key and value, the order of blocks decides the winner:
        // with both volume and adasSwitch set, only ADAS is sent.
        if (settingUi.knockSensitive != null) {
            key = "GSensor";
            // DashCam1015 uses LOW/MID/HIGH words; other models use LEVEL words listed in the
            // reverse order, so the same index 1 sends "LOW" or "LEVEL4".
            if (DeviceManager.getInstance().getDevice() instanceof DashCam1015) {
                value = PROPERTY_VALUE_8[settingUi.knockSensitive];
            } else {
                value = PROPERTY_VALUE_7[settingUi.knockSensitive];
            }
        }

        if (settingUi.timeLapseSwitch != null) {
            key = "Timelapse";
            value = settingUi.timeLapseSwitch ? "ON" : "OFF";
        }

        if (settingUi.adasSwitch != null) {
            key = "ADAS";
            value = settingUi.adasSwitch ? "ON" : "OFF";
        }

        if (settingUi.resolutionSwitch != null) {
            key = "VideoRes";
            value = PROPERTY_VALUE_9[settingUi.resolutionSwitch];
        }

        if (settingUi.parkingSwitch != null) {
            key = "GSensorPowerOnSens";
            // DashCam2502 turns parking on with "LEVEL2", while other models use "ON".
            if (DeviceManager.getInstance().getDevice() instanceof DashCam2502) {
                value = settingUi.parkingSwitch ? "LEVEL2" : "OFF";
            } else {
                value = settingUi.parkingSwitch ? "ON" : "OFF";
            }
        }

        if (settingUi.language != null) {
            key = "ApkLanguage";
            // true selects English (index 0) and false selects Vietnamese.
            value = settingUi.language ? PROPERTY_VALUE_LANGUAGE[0] : PROPERTY_VALUE_LANGUAGE[1];
        }

        if (settingUi.timeLapsePowerOff != null) {
            key = "TimeLapsePowerOff";
            value = TIME_LAPSE_POWER_OFF_VALUES[settingUi.timeLapsePowerOff];
        }

        if (key.isEmpty() || value.isEmpty()) {
            return;
        }

        // Only one property is sent per call, even when settingUi carries several fields.
        setProperty(key, value);
    }

    public void setProperty(String key, String value) {
        // LiveData setValue works only on the main thread, so the repository stream must deliver
        // its results there.
        settingsRepository.setProperty(key, value)
                .subscribe(setting -> {
                    LogUtils.d("getAllProperty: " + setting.toString());
                    if (setting != null) {
                        // The reply is turned into a fresh SettingUi before the success flag is
                        // set, so observers of either see the device's confirmed state.
                        property2UiBean(setting);
                        setPropertyResult.setValue(true);
                        currentDeviceLiveData.setValue(settingUi);
                    } else {
                        setPropertyResult.setValue(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    setPropertyResult.setValue(false);
                    // After a failed write the full property set is read back, so the screen goes
                    // back to what the device actually holds.
                    getAllProperty();
                });
    }

    public void getAllProperty() {
        // Reads every property and publishes the rebuilt SettingUi; errors are only printed, so
        // observers keep the previous value.
        settingsRepository.getAllProperty()
                .subscribe(setting -> {
                    LogUtils.d("getAllProperty: " + setting.toString());
                    property2UiBean(setting);
                    currentDeviceLiveData.setValue(settingUi);
                }, Throwable::printStackTrace);
    }

    private void property2UiBean(Setting setting) {
        settingUi = new SettingUi();
        String value;
        // The device object names the property it reads sound recording from, and that name picks
        // which field of Setting holds the value.
        if (DeviceManager.getInstance().getDevice().getRecordSettingGetProperty().equals("Camera.Menu.ApkGetMic")) {
            value = setting.getApkGetMic();
        } else {
            value = setting.getSoundRecord();
        }
        // True only when the value matches "ON" (index 1); "OFF" and unrecognised values give
        // false.
        settingUi.recordSoundSwitch = searchStrInArray(value, PROPERTY_VALUE_2) - 1 == 0;
        // DashCam1015 reports record length in a different field from other models; both are
        // matched against PROPERTY_VALUE_3.
        if (DeviceManager.getInstance().getDevice() instanceof DashCam1015) {
            value = setting.getVideoClipTime();
        } else {
            value = setting.getLoopingVideo();
        }
        settingUi.recordLength = searchStrInArray(value, PROPERTY_VALUE_3);
        if (DeviceManager.getInstance().getDevice().getVolumeSettingGetProperty().equals("Camera.Menu.ApkGetVol")) {
            value = setting.getApkGetVol();
        } else {
            value = setting.getVolume();
        }
        String[] speechVolumeItems = DeviceManager.getInstance().getDevice().getVolumeGetValues();
        // The volume index is read against the device's get-value table, which may differ from the
        // set-value table used in setProperty.
        settingUi.volume = searchStrInArray(value, speechVolumeItems);

        value = setting.getGSensor();
        if (DeviceManager.getInstance().getDevice() instanceof DashCam1015) {
            settingUi.knockSensitive = searchStrInArray(value, PROPERTY_VALUE_8);
        } else {
            // Reading uses the same model-specific table as writing, so an index sent out reads
            // back as that same index.
            settingUi.knockSensitive = searchStrInArray(value, PROPERTY_VALUE_7);
        }


        value = setting.getTimelapse();
        settingUi.timeLapseSwitch = searchStrInArray(value, PROPERTY_VALUE_2) - 1 == 0;


        value = setting.getADAS();
        settingUi.adasSwitch = searchStrInArray(value, PROPERTY_VALUE_2) - 1 == 0;

        value = setting.getVideoRes();
        settingUi.resolutionSwitch = searchStrInArray(value, PROPERTY_VALUE_9);

        value = setting.getGSensorPowerOnSens();
        if (DeviceManager.getInstance().getDevice() instanceof DashCam2502) {
            // On DashCam2502 any value other than "OFF" counts as on, so "LEVEL2" gives true.
            settingUi.parkingSwitch = !value.equals("OFF");
        } else {
            settingUi.parkingSwitch = searchStrInArray(value, PROPERTY_VALUE_2) - 1 == 0;
        }

        value = setting.getApkLanguage();
        // Index 0 is English, so true means English; a value matching neither language also
        // returns 0 and reads as English.
        settingUi.language = searchStrInArray(value, PROPERTY_VALUE_LANGUAGE) == 0;

        value = setting.getTimeLapsePowerOff();
        // Unmatched values fall back to index 0, the "12H" option.
        settingUi.timeLapsePowerOff = searchStrInArray(value, TIME_LAPSE_POWER_OFF_VALUES);
    }

    public void setTime(Date date) {
        settingsRepository.setTime(date)
                .subscribe(aBoolean -> setTimeResult.setValue(aBoolean), throwable -> {
                    throwable.printStackTrace();
                    setTimeResult.setValue(false);
                });
    }

    public void formatSdCard() {
        settingsRepository.formatSdCard()
                .subscribe(aBoolean -> formatResult.setValue(aBoolean), throwable -> {
                    throwable.printStackTrace();
                    formatResult.setValue(false);
                });
    }

    public void factoryReset() {
        // Only factoryResetResult is set; the published SettingUi is not refreshed here.
        settingsRepository.factoryReset()
                .subscribe(aBoolean -> factoryResetResult.setValue(aBoolean), throwable -> {
                    throwable.printStackTrace();
                    factoryResetResult.setValue(false);
                });
    }

}
