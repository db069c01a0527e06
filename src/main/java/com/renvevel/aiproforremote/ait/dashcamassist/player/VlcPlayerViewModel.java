/*
 * Holds the stream URL for the player screens and loads it from SettingsRepository off the main
 * thread. Both load methods run the repository call on an RxJava io thread and post the result to
 * mVideoUrl, which observers receive on the main thread. A failed load posts nothing, so observers
 * keep the last value. A second LiveData holds a player status integer that only callers write.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VlcPlayerViewModel extends ViewModel {

    private MutableLiveData<String> mVideoUrl = new MutableLiveData<>();
    private MutableLiveData<Integer> vlcPlayerStatusLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String url) {
        // postValue works from any thread. Posts made before the main thread runs are merged, so
        // only the last URL is delivered.
        mVideoUrl.postValue(url);
    }

    public void loadVideoUrl() {
        SettingsRepository repository = new SettingsRepository();
        // Single.create defers the repository call until subscribe, which happens at once here,
        // and subscribeOn moves that call onto the io pool.
        Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Throwable {
                        emitter.onSuccess(repository.loadRtspUrl());
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        mVideoUrl.postValue(url);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * @param isFront
     * false for rear video
     */
    public void loadVideoUrl(Boolean isFront) {
        // Same flow as loadVideoUrl(), except the repository picks the front or rear stream from
        // isFront, which is passed to it unchanged, null included.
        SettingsRepository repository = new SettingsRepository();
        Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Throwable {
                        emitter.onSuccess(repository.loadRtspUrl(isFront));
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        mVideoUrl.postValue(url);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns the mutable object itself, so any holder can post a status. Nothing in this class
     * writes it.
     */
    public MutableLiveData<Integer> getVlcPlayerStatusLiveData() {
        return vlcPlayerStatusLiveData;
    }
}
