/*
 * Holds five lists of local files (images and four video categories) and a selected position as
 * LiveData that outlive fragment views. Each startLoad method hands its directory and target
 * LiveData to loadFileFromDirToLiveData. That method picks the repository's image query for the
 * image list and the video query for the other four. It runs the query on an io thread and posts
 * each emitted list to the target. The selected position is only ever written by callers.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.LocalFileRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class LocalFileViewModel extends ViewModel {
    /**
     * A single repository per view model instance serves all five loaders.
     */
    private final LocalFileRepository localFileRepository = new LocalFileRepository();


    private final MutableLiveData<List<File>> imageListLivedata = new MutableLiveData<>();

    public MutableLiveData<List<File>> getImageListLivedata() {
        return imageListLivedata;
    }

    public void startLoadImageList(File imageDir) {
        loadFileFromDirToLiveData(imageDir, false, imageListLivedata);
    }

    private final MutableLiveData<List<File>> videoListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<File>> getVideoListLiveData() {
        return videoListLiveData;
    }

    public void startLoadVideoList(File videoDir) {
        loadFileFromDirToLiveData(videoDir, true, videoListLiveData);
    }

    private final MutableLiveData<List<File>> eventVideoListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<File>> getEventVideoListLiveData() {
        return eventVideoListLiveData;
    }

    public void startLoadEventVideoList(File videoDir) {
        loadFileFromDirToLiveData(videoDir, true, eventVideoListLiveData);
    }


    private final MutableLiveData<List<File>> parkingVideoListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<File>> getParkingVideoListLiveData() {
        return parkingVideoListLiveData;
    }

    public void startLoadParkingVideoList(File videoDir) {
        loadFileFromDirToLiveData(videoDir, true, parkingVideoListLiveData);
    }


    private final MutableLiveData<List<File>> lapseVideoListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<File>> getLapseVideoListLiveData() {
        return lapseVideoListLiveData;
    }

    public void startLoadLapseVideoList(File videoDir) {
        loadFileFromDirToLiveData(videoDir, true, lapseVideoListLiveData);
    }

    /**
     * @param boolIsVideo if true is to load video, else image.
     */
    private void loadFileFromDirToLiveData(File dir, boolean boolIsVideo, final MutableLiveData<List<File>>
            liveData) {
        Observable<List<File>> obs;
        // Only startLoadImageList passes false. Event, parking and lapse directories all use the
        // same video query as the plain video list.
        if (boolIsVideo) {
            obs = localFileRepository.getLocalVideoList(dir);
        } else {
            obs = localFileRepository.getLocalImageList(dir);
        }
        // The repository work runs on an io thread and results arrive on the main thread.
        // postValue still hands off asynchronously, so if several values are posted before the
        // main thread runs, observers see only the last.
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>
                () {
            @Override
            public void accept(List<File> list) throws Throwable {
                liveData.postValue(list);
            }
        });
    }

    /**
     * No loader writes this. A caller sets it before navigating, and the destination screen reads
     * it.
     */
    private final MutableLiveData<Integer> imageSelectedPositionLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getImageSelectedPositionLiveData() {
        return imageSelectedPositionLiveData;
    }
}
