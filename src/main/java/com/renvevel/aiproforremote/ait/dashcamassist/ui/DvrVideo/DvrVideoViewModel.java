/*
 * Supplies the paged stream of dashcam files for the video list screens. Each load method builds a
 * Pager whose factory makes a new DvrFilePagingSource over a new DvrFileRepository for one folder
 * type, turns it into an RxJava Flowable and caches it in the ViewModel's scope. Every call
 * replaces flowableDvrFile, so a load method must run before the field is read, and the screen
 * must subscribe to the new value after each call. The two LiveData fields are only created and
 * handed out by their getters here.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrVideo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava3.PagingRx;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.DvrFilePagingSource;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.DvrFileRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCamM820;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public class DvrVideoViewModel extends ViewModel {
    private final MutableLiveData<List<DvrFile>> dvrFileMutableLiveData =new MutableLiveData<>();
    private final MutableLiveData<Integer> dvrFileSelectedLiveData=new MutableLiveData<>();



    public Flowable<PagingData<DvrFile>> flowableDvrFile;
    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which ends the flows cached in
     * it.
     */
    private CoroutineScope coroutineScope= ViewModelKt.getViewModelScope(this);


    public void loadVideoPaging(){
        Pager<Integer,DvrFile> pager=new Pager<>(
                new PagingConfig(DvrFilePagingSource.PAGE_SIZE),
                ()->new DvrFilePagingSource(new DvrFileRepository(),"Normal")
        );
        flowableDvrFile= PagingRx.getFlowable(pager);
        // cachedIn keeps the loaded pages in the scope, so a new subscriber gets the pages already
        // loaded instead of starting over.
        flowableDvrFile= PagingRx.cachedIn(flowableDvrFile, coroutineScope);




    }


    /**
     * M820 设备的事件视频目录名为 Emergency，其他设备为 Event
     */

    public void loadEventPaging(){
        String type="Event";
        if (DeviceManager.getInstance().getDevice() instanceof DashCamM820){
            type="Emergency";
        }
        // A lambda can only capture an effectively final local, so the chosen type is copied here.
        String finalType = type;
        Pager<Integer,DvrFile> pager=new Pager<>(
                new PagingConfig(DvrFilePagingSource.PAGE_SIZE),
                ()->new DvrFilePagingSource(new DvrFileRepository(), finalType)
        );
        flowableDvrFile= PagingRx.getFlowable(pager);
        flowableDvrFile= PagingRx.cachedIn(flowableDvrFile, coroutineScope);

    }
    public void loadParkingPaging(){
        Pager<Integer,DvrFile> pager=new Pager<>(
                new PagingConfig(DvrFilePagingSource.PAGE_SIZE),
                ()->new DvrFilePagingSource(new DvrFileRepository(),"Parking")
        );
        flowableDvrFile= PagingRx.getFlowable(pager);
        flowableDvrFile= PagingRx.cachedIn(flowableDvrFile, coroutineScope);

    }
    public void loadLapsePaging(){
        Pager<Integer,DvrFile> pager=new Pager<>(
                new PagingConfig(DvrFilePagingSource.PAGE_SIZE),
                ()->new DvrFilePagingSource(new DvrFileRepository(),"Lapse")
        );
        flowableDvrFile= PagingRx.getFlowable(pager);
        flowableDvrFile= PagingRx.cachedIn(flowableDvrFile, coroutineScope);

    }

    public MutableLiveData<List<DvrFile>> getDvrFileMutableLiveData() {
        return dvrFileMutableLiveData;
    }

    public MutableLiveData<Integer> getDvrFileSelectedLiveData() {
        return dvrFileSelectedLiveData;
    }
}
