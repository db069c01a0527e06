/*
 * Holds the camera's Wi-Fi SSID and password settings as LiveData wrapping DataResult. Both loads
 * start as soon as the ViewModel is constructed, each through a
 * SettingsViewModel.MySettingCallback that wraps its LiveData. setWifiInfo writes new values back
 * as a single property list and then sends a Net reset.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.WifiSetting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Settings;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsDataSource;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.DataResult;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.ResponseStatus;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.SettingsViewModel;

import java.util.ArrayList;
import java.util.List;

public class WifiSettingViewModel extends ViewModel {
    private SettingsDataSource dataSource = new SettingsRepository();
    private MutableLiveData<DataResult<Settings>> mWifiSsidLiveData = new MutableLiveData<>();
    /**
     * This field is assigned in the constructor, before its load is started.
     */
    private MutableLiveData<DataResult<Settings>> mWifiPasswordLiveData;

    public WifiSettingViewModel() {
        // The SSID and password loads are started separately, and each fills only its own
        // LiveData.
        dataSource.loadWifiSsid(new SettingsViewModel.MySettingCallback(mWifiSsidLiveData));
        mWifiPasswordLiveData = new MutableLiveData<>();
        dataSource.loadWifiPassword(new SettingsViewModel.MySettingCallback(mWifiPasswordLiveData));
    }
    public MutableLiveData<DataResult<Settings>> getWifiSsidLiveData() {
        return mWifiSsidLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getWifiPasswordLiveData() {
        return mWifiPasswordLiveData;
    }
    /**
     * Both LiveData must already hold a DataResult with a non-null result, or getResult().setValue
     * throws. The loaded Settings objects are changed in place, so their values hold the new text
     * even if the write fails.
     */
    public void setWifiInfo(String ssid, String password) {
        Settings ssidSet = mWifiSsidLiveData.getValue().getResult();
        ssidSet.setValue(ssid);

        Settings passwordSet = mWifiPasswordLiveData.getValue().getResult();
        passwordSet.setValue(password);

        List<Settings> settings = new ArrayList<>();
        settings.add(ssidSet);
        settings.add(passwordSet);
        dataSource.setPropertyList(settings, new SettingsRepository.SetPropertyCallBack() {
            @Override
            public void onResponse(ResponseStatus responseStatus) {
                // postValue is used because the callback thread is not assumed to be the main
                // thread. Each LiveData gets a new DataResult carrying the changed setting and the
                // response status.
                if (responseStatus.isSuccess()) {
                    mWifiSsidLiveData.postValue(new DataResult<>(ssidSet, responseStatus));
                    mWifiPasswordLiveData.postValue(new DataResult<>(passwordSet, responseStatus));

                    // The reset is sent only after the SSID and password list write succeeds.
                    Settings resetWifi = new Settings("Net", "Reset" );
                    dataSource.setProperty(resetWifi, new SettingsRepository.SetPropertyCallBack() {
                        @Override
                        public void onResponse(ResponseStatus responseStatus) {
                            responseStatus.isSuccess();
                        }
                    });
                }
            }
        });

    }
}
