/*
 * Base for the setting view models, sharing one repository and the LiveData that publishes the
 * current SettingUi.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.SettingUi;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;

public abstract class BaseSettingViewModel extends ViewModel {

    /**
     * Writable only by subclasses; observers get it read-only through getCurrentSettingUiLiveData.
     */
    protected final MutableLiveData<SettingUi> currentDeviceLiveData = new MutableLiveData<>();
    protected final SettingsRepository settingsRepository = new SettingsRepository();

    public LiveData<SettingUi> getCurrentSettingUiLiveData() {
        return currentDeviceLiveData;
    }

}
