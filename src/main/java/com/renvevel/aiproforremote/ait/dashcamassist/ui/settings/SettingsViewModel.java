/*
 * Holds the dash cam settings screen state and sends setting changes to the device through a
 * SettingsDataSource. Each setting has its own LiveData holding the last DataResult<Settings>, and
 * mMessage carries one-shot user messages. Setter methods take the Settings object already held in
 * a LiveData, change its value and send it to the device; only a successful response republishes
 * it. Results come back through callbacks and are published with postValue, so they may arrive on
 * any thread. MySettingCallback fills a given LiveData from a repository callback.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.settings;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.Application;
import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Settings;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.SingleMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsDataSource;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.DataResult;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.ResponseStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettingsViewModel extends ViewModel {
    public static final String TAG = "SettingsViewModel";

    /**
     * One LiveData per device setting, each holding the last DataResult; setProperties and
     * setWifiInfo read their Settings from here, so a value must be posted (for example through
     * MySettingCallback) before it can be edited.
     */
    private MutableLiveData<DataResult<Settings>> mFirmwareLiveData;
    private MutableLiveData<DataResult<Settings>> mParkingSensitivityLiveData;
    private MutableLiveData<DataResult<Settings>> mDriveSensitivityLiveData;
    private MutableLiveData<DataResult<Settings>> mSpeechVolumeLiveData;
    private MutableLiveData<DataResult<Settings>> mRecordingResolutionLiveData;
    private MutableLiveData<DataResult<Settings>> mRecordingDurationLiveData;
    private MutableLiveData<DataResult<Settings>> mWifiSsidLiveData;
    private MutableLiveData<DataResult<Settings>> mWifiPasswordLiveData;
    private MutableLiveData<DataResult<Settings>> mRecordSoundLiveData;
    private MutableLiveData<DataResult<Settings>> mRecordingFpsLiveData;
    /**
     * One-shot messages for the user; device-side failures are reported here and are not thrown.
     */
    private MutableLiveData<SingleMessage<String>> mMessage;

    /**
     * Every device request in this class goes through this data source, created once in the
     * constructor.
     */
    private SettingsDataSource dataSource;

    public SettingsViewModel() {
        dataSource = new SettingsRepository();
        mMessage = new MutableLiveData<>();
        mFirmwareLiveData = new MutableLiveData<>();
        mParkingSensitivityLiveData = new MutableLiveData<>();
        mDriveSensitivityLiveData = new MutableLiveData<>();
        mSpeechVolumeLiveData = new MutableLiveData<>();
        mRecordingResolutionLiveData = new MutableLiveData<>();
        mRecordingDurationLiveData = new MutableLiveData<>();
        mWifiSsidLiveData = new MutableLiveData<>();
        mWifiPasswordLiveData = new MutableLiveData<>();
        mRecordSoundLiveData = new MutableLiveData<>();
        mRecordingFpsLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<DataResult<Settings>> getRecordingFpsLiveData() {
        return mRecordingFpsLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getDriveSensitivityLiveData() {
        return mDriveSensitivityLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getRecordSoundLiveData() {
        return mRecordSoundLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getSpeechVolumeLiveData() {
        return mSpeechVolumeLiveData;
    }

    public MutableLiveData<SingleMessage<String>> getMessage() {
        return mMessage;
    }

    public MutableLiveData<DataResult<Settings>> getFirmwareLiveData() {
        return mFirmwareLiveData;
    }

    public void setProperties(MutableLiveData<DataResult<Settings>> liveData, String value) {
        // Does nothing when the LiveData has no DataResult yet or the DataResult has no Settings,
        // since there is no key to send.
        if (liveData.getValue() != null) {
            Settings settings = liveData.getValue().getResult();
            if (settings != null) {
                // The Settings object held by the LiveData is changed in place before the device
                // answers, so after a failure it keeps the new value even though observers are not
                // notified.
                settings.setValue(value);
                Log.d(TAG, "setProperties settings: " + settings.toString());
                dataSource.setProperty(settings, responseStatus -> {
                    Log.d(TAG, "setProperties responseStatus: " + responseStatus.toString());
                    // Success republishes the same Settings object with the new status; failure
                    // leaves the LiveData alone and posts "Setup failed" instead.
                    if (responseStatus.isSuccess())
                        liveData.postValue(new DataResult<>(settings, responseStatus));
                    else
                        mMessage.postValue(new SingleMessage<>("Setup failed"));
                });
            }
        }
    }

    /**
     * Sends a caller-built Settings and hands the outcome straight back to the caller; no LiveData
     * or message is updated.
     */
    public void setPropertiesBySettings(Settings settings, SettingsRepository.SetPropertyCallBack callBack) {
        Log.d(TAG, "setPropertiesBySettings settings: " + settings.toString());
        dataSource.setProperty(settings, responseStatus -> {
            Log.d(TAG, "setPropertiesBySettings responseStatus: " + responseStatus.toString());
            // The caller gets a new ResponseStatus built from the response code and success flag.
            callBack.onResponse(new ResponseStatus(responseStatus.getResponseCode(), responseStatus.isSuccess()));
        });
    }

    public MutableLiveData<DataResult<Settings>> getRecordingDurationLiveData() {
        return mRecordingDurationLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getRecordingResolutionLiveData() {
        return mRecordingResolutionLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getWifiSsidLiveData() {
        return mWifiSsidLiveData;
    }

    public MutableLiveData<DataResult<Settings>> getWifiPasswordLiveData() {
        return mWifiPasswordLiveData;
    }

    /**
     * Both Wi-Fi LiveData must already hold a DataResult with a Settings result; their Settings
     * objects are updated in place with the new SSID and password.
     */
    public void setWifiInfo(String ssid, String password) {
        Settings ssidSetting = mWifiSsidLiveData.getValue().getResult();
        ssidSetting.setValue(ssid);
        Settings passwordSetting = mWifiPasswordLiveData.getValue().getResult();
        passwordSetting.setValue(password);

        // SSID and password go out together in one list request, so neither is published unless
        // the whole request succeeds.
        List<Settings> list = new ArrayList<>();
        list.add(ssidSetting);
        list.add(passwordSetting);
        dataSource.setPropertyList(list, new SettingsRepository.SetPropertyCallBack() {
            @Override
            public void onResponse(ResponseStatus responseStatus) {
                if (responseStatus.isSuccess()) {
                    mWifiSsidLiveData.postValue(new DataResult<>(ssidSetting, responseStatus));

                    mWifiPasswordLiveData.postValue(new DataResult<>(passwordSetting, responseStatus));
                    // A Net/Reset property is sent only after both Wi-Fi values were stored; its
                    // failure posts no message, and a failure of the first request skips both the
                    // publish and the reset.
                    Settings settings = new Settings("Net", "Reset");
                    dataSource.setProperty(settings, new SettingsRepository.SetPropertyCallBack() {
                        @Override
                        public void onResponse(ResponseStatus responseStatus) {
                            if (responseStatus.isSuccess()) {
                                mMessage.postValue(new SingleMessage<>("WiFi Restart succeed"));
                            }
                        }
                    });
                }
            }
        });
    }

    public void setTime(Date timeValue) {
        dataSource.setTime(timeValue, (ResponseStatus responseStatus) -> {
            if (responseStatus.isSuccess()) {
                // Message text comes from string resources through the application context, unlike
                // the other methods here, which post fixed English strings.
                mMessage.postValue(new SingleMessage<>(Application.getContext().getResources().getString(R.string.message_setting_succeed)));
            } else {
                mMessage.postValue(new SingleMessage<>(Application.getContext().getResources().getString(R.string.message_setting_failed)));
            }
        });
    }

    public void formatSdCard() {
        // A success posts a confirmation; any failure posts the generic "failure" text.
        dataSource.formatSdCard((ResponseStatus responseStatus) -> {
            if (responseStatus.isSuccess()) {
                mMessage.postValue(new SingleMessage<>("format SD card succeed"));
            } else {
                mMessage.postValue(new SingleMessage<>("failure"));
            }
        });
    }

    public void factoryReset() {
        // Works like formatSdCard: the outcome becomes a message and no setting LiveData changes.
        dataSource.factoryReset((ResponseStatus responseStatus) -> {
            if (responseStatus.isSuccess()) {
                mMessage.postValue(new SingleMessage<>("Factory Reset succeed"));
            } else {
                mMessage.postValue(new SingleMessage<>("failure"));
            }
        });
    }

    /**
     * Adapter that routes a repository fetch result into the LiveData given at construction, so
     * one callback class can fill any of the settings above.
     */
    public static class MySettingCallback implements SettingsRepository.SettingsCallBack {

        private MutableLiveData<DataResult<Settings>> liveData;

        public MySettingCallback(MutableLiveData<DataResult<Settings>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onResponse(DataResult<Settings> dataResult) {
            // postValue is used because the repository may call back from a background thread,
            // where setValue is not allowed.
            liveData.postValue(dataResult);
        }
    }
}
