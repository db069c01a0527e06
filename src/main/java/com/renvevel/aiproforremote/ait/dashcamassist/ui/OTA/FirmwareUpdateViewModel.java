/*
 * Holds the firmware screen's state as observable values filled from SettingsRepository callbacks:
 * the device's current version, the newest version result and whether a pushed package is
 * complete. The fragment triggers each load and observes the matching value.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.OTA;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.SingleLiveEvent;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Settings;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.DataResult;

public class FirmwareUpdateViewModel extends ViewModel {
    private SettingsRepository settingsRepository;
    private MutableLiveData<String> newVersion;
    private final MutableLiveData<String> mFirmwareVersion;
    public SingleLiveEvent<Boolean> otaFwCompleteEvent;

    public FirmwareUpdateViewModel() {
        settingsRepository = new SettingsRepository();
        newVersion = new MutableLiveData<>();
        mFirmwareVersion = new MutableLiveData<>();
        otaFwCompleteEvent = new SingleLiveEvent<>();
    }


    public LiveData<String> getNewVersion() {
        return newVersion;
    }

    /**
     * postValue may be called from any thread, so it does not matter which thread the repository
     * callback uses. The raw result string is passed on for the fragment to parse.
     */
    public void loadNewVersion(String firmware) {
        settingsRepository.loadNewVersion(firmware, new SettingsRepository.SettingsCallBack() {
            @Override
            public void onResponse(DataResult<Settings> response) {
                newVersion.postValue(response.getResult().getValue());
            }
        });
    }

    /**
     * An error is reported as false, which the fragment treats as not complete and answers by
     * binding to cellular data.
     */
    public void isApkOtaFwComplete() {
        settingsRepository.isApkOtaFwComplete2().subscribe(isOtaFinished -> {
            otaFwCompleteEvent.setValue(isOtaFinished);
        }, throwable -> {
            throwable.printStackTrace();
            otaFwCompleteEvent.setValue(false);
        });
    }

    //获取本地固件版本
    public void loadFirmwareVersion() {
        settingsRepository.loadFirmwareVersion(new SettingsRepository.SettingsCallBack() {
            @Override
            public void onResponse(DataResult<Settings> response) {
                // A null result posts nothing, so observers keep any earlier version value.
                if (response.getResult() == null) {
                    return;
                }
                mFirmwareVersion.postValue(response.getResult().getValue());
            }
        });
    }

    public MutableLiveData<String> getFirmwareVersion() {
        return mFirmwareVersion;
    }
}
