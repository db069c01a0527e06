/*
 * Holds camera state for the live screen and is shared at activity scope. Rear-camera status and
 * camera location are loaded on I/O threads and posted into LiveData. A camera switch goes through
 * a SettingsRepository, and its outcome is published on switchCameraResult. Only the newest
 * camera-location fetch is kept alive, and it is disposed when the view model is cleared.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.SingleLiveEvent;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsDataSource;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LiveViewModel extends ViewModel {
    private final MutableLiveData<Boolean> mRearStatus = new MutableLiveData<>();
    private final MutableLiveData<String> deviceCameraLocationLiveData = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> switchCameraResult = new SingleLiveEvent<>();
    private final SettingsDataSource settingsDataSource;

    /**
     * Only loadOnceRearStatus uses this field; getDeviceCameraLocation and switchCamara each
     * create their own repository.
     */
    public LiveViewModel() {
        this.settingsDataSource = new SettingsRepository();
    }

    public MutableLiveData<Boolean> getRearStatus() {
        return mRearStatus;
    }

    public synchronized void loadOnceRearStatus() {
        CommonUtil.runWithIoThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Boolean rearStatus = settingsDataSource.loadRearCamStatus();
                    // A null or false status both post false, so observers get a definite value;
                    // an exception posts nothing.
                    if (rearStatus != null && rearStatus) {
                        mRearStatus.postValue(true);
                    } else {
                        mRearStatus.postValue(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public LiveData<String> getDeviceCameraLocationLiveData() {
        return deviceCameraLocationLiveData;
    }

    private Disposable disposable;

    public void getDeviceCameraLocation() {
        // Disposes an unfinished earlier fetch so that only the newest location is posted.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Both subscribing and observing happen on the I/O scheduler, which is why the result goes
        // out through postValue.
        disposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(new SettingsRepository().getCameraLocation());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(s -> deviceCameraLocationLiveData.postValue(s), throwable -> throwable.printStackTrace());
    }

    @Override
    protected void onCleared() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void switchCamara(String camera) {
        SettingsRepository settingsRepository = new SettingsRepository();
        // An error is reported as false, so the fragment's observer still re-enables its switch
        // control and hides the spinner.
        settingsRepository.switchCamera(camera)
                .subscribe(b -> switchCameraResult.setValue(b),
                        throwable -> {
                            throwable.printStackTrace();
                            switchCameraResult.setValue(false);
                        });
    }
}
