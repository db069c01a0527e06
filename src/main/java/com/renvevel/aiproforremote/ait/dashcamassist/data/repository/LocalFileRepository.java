/*
 * Wraps the folder listings of FileUtils in Observables that read the folder only when subscribed,
 * and hand back the files sorted by modification time, newest first.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.repository;

import com.renvevel.aiproforremote.ait.dashcamassist.util.FileUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the downloaded files of one local folder (see GlobalData), newest first. The caller picks
 * the schedulers.
 */
public class LocalFileRepository {

    public Observable<List<File>> getLocalImageList(File dir) {
        return Observable.fromCallable(() -> sortNewestFirst(FileUtils.getImageList(dir)));
    }

    public Observable<List<File>> getLocalVideoList(File dir) {
        return Observable.fromCallable(() -> sortNewestFirst(FileUtils.getVideoList(dir)));
    }

    private static List<File> sortNewestFirst(List<File> files) {
        // Sorts the list in place by descending lastModified, so times 100, 300, 200 become 300,
        // 200, 100; files with equal times keep their listed order.
        Collections.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        return files;
    }
}
