/*
 * Holds the data behind the photo screens: a paged stream of "Photo" files, a list of files shared
 * between fragments, and a total photo count. The paged stream is cached in the ViewModel's
 * coroutine scope, so collectors reuse loaded pages until the ViewModel is cleared. The count is
 * fetched on an I/O thread by parsing the camera's key=value reply and posted to LiveData.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrPhoto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava3.PagingRx;

import com.renvevel.aiproforremote.ait.dashcamassist.CameraCommand;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.DvrFilePagingSource;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.DvrFileRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public class DvrPhotoViewModel extends ViewModel {

    /**
     * Written only through postValue from the background request, never set directly.
     */
    private final MutableLiveData<Integer> dvrPhotoNumLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DvrFile>> currentDvrFiles = new MutableLiveData<>();
    public Flowable<PagingData<DvrFile>> flowableDvrFile;

    public DvrPhotoViewModel() {
        CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);
        // The factory lambda builds a fresh paging source whenever paging invalidates, since a
        // source cannot be reused after invalidation.
        final Pager<Integer, DvrFile> pager = new Pager<>(new PagingConfig(DvrFilePagingSource.PAGE_SIZE), () ->
                new DvrFilePagingSource(new DvrFileRepository(), "Photo")
        );
        flowableDvrFile = PagingRx.getFlowable(pager);
        // Caching lets several subscribers share one stream instead of each reloading from the
        // camera.
        flowableDvrFile = PagingRx.cachedIn(flowableDvrFile,coroutineScope);
    }

    public MutableLiveData<Integer> getDvrPhotoNumLiveData() {
        // Every call starts a new request, so observers first see the previous count and get the
        // new one later.
        loadPhotoNum();
        return dvrPhotoNumLiveData;
    }

    /**
     * The lock covers only scheduling the task; the request itself runs on another thread, so two
     * calls can still overlap.
     */
    public synchronized void loadPhotoNum() {
        CommonUtil.runWithIoThread(() -> {
            URL requestUrlObj = CameraCommand.commandGetFileNum();
            String response = CameraCommand.sendRequest(requestUrlObj);
            String[] responseLines = response.split("\n");
            HashMap<String, String> kvMap = new HashMap<>();
            for (String kvStr : responseLines) {
                // Lines without exactly one "=" are dropped, e.g. "a=b=c" splits into three parts
                // and is skipped.
                String[] kv = kvStr.split("=");
                if (kv.length == 2) {
                    kvMap.put(kv[0], kv[1]);
                }
            }
            // Both keys must be present and numeric, or parseInt throws on the I/O thread; e.g.
            // front 5 and rear 3 post 8.
            int num = Integer.parseInt(kvMap.get("Camera.DBFileNum.PhotoFront"))
                    + Integer.parseInt(kvMap.get("Camera.DBFileNum.PhotoRear"));
            dvrPhotoNumLiveData.postValue(num);
        });

    }
}
