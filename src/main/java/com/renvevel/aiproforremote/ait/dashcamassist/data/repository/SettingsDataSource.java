/*
 * Callback contract for reading and changing device settings. Each load method reports its value
 * through SettingsCallBack, and each action or write reports its outcome through
 * SetPropertyCallBack; both callbacks are declared in SettingsRepository. Only loadRearCamStatus
 * answers directly, as a boxed Boolean.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.repository;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Settings;

import java.util.Date;
import java.util.List;

public interface SettingsDataSource {

    Boolean loadRearCamStatus();

    void loadResolution(SettingsRepository.SettingsCallBack callBack);

    void loadNewVersion(String url, SettingsRepository.SettingsCallBack callBack);

    void loadFps(SettingsRepository.SettingsCallBack callBack);

    void loadDuration(SettingsRepository.SettingsCallBack callBack);

    void setTime(Date date, SettingsRepository.SetPropertyCallBack callBack);

    void loadRecordSound(SettingsRepository.SettingsCallBack callBack);

    void loadSpeechVolume(SettingsRepository.SettingsCallBack callBack);

    void loadDriveSensitivity(SettingsRepository.SettingsCallBack callBack);

    void takePhotos(SettingsRepository.SetPropertyCallBack callBack);

    void enterPlayBack(SettingsRepository.SetPropertyCallBack callBack);

    void exitPlayBack(SettingsRepository.SetPropertyCallBack callBack);

    void formatSdCard(SettingsRepository.SetPropertyCallBack callBack);

    void loadWifiSsid(SettingsRepository.SettingsCallBack callBack);

    void loadWifiPassword(SettingsRepository.SettingsCallBack callBack);

    void loadFirmwareVersion(SettingsRepository.SettingsCallBack callBack);

    void setProperty(Settings settings, SettingsRepository.SetPropertyCallBack messageCallBack);

    /**
     * Applies several settings in one call and reports the outcome through a single callback.
     */
    void setPropertyList(List<Settings> settingsList, SettingsRepository.SetPropertyCallBack callBack);

    void factoryReset(SettingsRepository.SetPropertyCallBack callBack);
}
