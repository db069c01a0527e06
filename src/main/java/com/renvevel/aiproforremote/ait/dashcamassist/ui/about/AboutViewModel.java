/*
 * Loads the camera firmware version through SettingsRepository and exposes it as LiveData for
 * AboutFragment.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.about;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;

public class AboutViewModel extends ViewModel {
    private final MutableLiveData<String> mFirmwareVersion = new MutableLiveData<>();
    private SettingsRepository settingsRepository = new SettingsRepository();
    public AboutViewModel() {
    }
    public void loadFirmwareVersion() {
        // A null result is dropped, so observers see no value. Otherwise the setting's value is
        // posted, because the callback thread is not assumed to be main.
        settingsRepository.loadFirmwareVersion(dataResult -> {
            if (dataResult.getResult() == null) return;
            mFirmwareVersion.postValue(dataResult.getResult().getValue());
        });
    }
    public MutableLiveData<String> getFirmwareVersion() {
        return mFirmwareVersion;
    }
}
