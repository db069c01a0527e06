/*
 * Shows the dashcam's photos as a paged list, lets the user switch into a selection mode, and
 * deletes or downloads the checked photos. onCreateView takes two activity-scoped view models and
 * feeds the photo view model's paging flowable into the adapter. It also builds a list of already
 * downloaded file names, which the adapter reads for its downloaded tip and download() reads and
 * extends to skip repeats. Delete and download both read the adapter's selected positions as
 * indexes into its current snapshot. Back navigation, resume and foreground/background changes
 * post or react to EventBus messages, with registration held from onCreateView to onDestroyView.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrPhoto;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.CombinedLoadStates;
import androidx.paging.ItemSnapshotList;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.ResponseStatus;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentDvrPhotoBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.dialog.CustomDialog;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile.LocalFileViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.GlobalData;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 相册图片页面
 */
public class DvrPhotoFragment extends Fragment {
    private static final String TAG = DvrPhotoFragment.class.getSimpleName();

    private FragmentDvrPhotoBinding binding;
    private DvrPhotoViewModel mViewModel;
    private DvrPhotoListViewAdapter listViewAdapter;
    private LocalFileViewModel localFileViewModel;

    /**
     * Counts the delete calls that returned true during one delete(); it is reset at the start and
     * read in onComplete for the result toast.
     */
    private int deleteCount;

    /**
     * downloadingCount counts finished downloads in the current batch and drives the dialog title,
     * downloadedNum counts checked photos already present locally, and totalDownloadCount starts
     * as the number of checked positions and is then reduced by downloadedNum.
     */
    private int downloadingCount = 0, downloadedNum, totalDownloadCount;
    /**
     * Subscription of the running download chain; cancelDownload disposes it and sets it back to
     * null.
     */
    private Disposable disposable;
    /**
     * Path of the file currently being written, so that cancel, failure or view teardown can
     * delete that partial file.
     */
    private String filePath;

    /**
     * Trimmed names of the photos in the local picture directory plus those downloaded in this
     * view; the adapter holds a reference to this same list object.
     */
    private ArrayList<String> localPhotoNameList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is bound to this fragment's lifecycle, so the system back key runs back()
        // only while the fragment is started, and the callback is dropped when the fragment is
        // destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both view models are scoped to the activity, so the preview screen reached from a row
        // click sees the same currentDvrFiles.
        mViewModel = new ViewModelProvider(getActivity()).get(DvrPhotoViewModel.class);
        localFileViewModel = new ViewModelProvider(requireActivity()).get(LocalFileViewModel.class);

        // These observers use the view lifecycle, so LiveData delivers to them only once that
        // lifecycle is started, by which time binding and listViewAdapter below have been set.
        loadDvrPhotoNum();
        loadLocalPhoto();
        // EventBus refuses a second registration of the same subscriber, so this call must stay
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        binding = FragmentDvrPhotoBinding.inflate(inflater, container, false);

        listViewAdapter = new DvrPhotoListViewAdapter();

        binding.photoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.photoRecyclerView.setAdapter(listViewAdapter);

        binding.toolbar.setNavigateListener(v -> back());

        // 选择
        binding.tvChoose.setOnClickListener(v -> {
            setChooseModeVisibility();
            listViewAdapter.setCheckMode(true);
        });

        // 全选
        binding.tvChooseAll.setOnClickListener(v -> listViewAdapter.selectAll());

        // 取消选择
        binding.tvCancel.setOnClickListener(v -> {
            setNormalModeVisibility();
            listViewAdapter.setCheckMode(false);
        });

        // 删除
        binding.btnDelete.setOnClickListener(v -> {
            if (listViewAdapter.getCheckedCount() == 0) return;
            new CustomDialog.Builder(getActivity())
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.tip_sure_del))
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        dialog.dismiss();
                        // Deletion runs only after the user confirms in the dialog, and only when
                        // at least one row is checked.
                        delete();
                    }).setNegativeButton(getString(R.string.cancel), (dialog, which) ->
                            dialog.dismiss())
                    .create().show();
        });

        // 下载
        binding.btnDownload.setOnClickListener(v -> {
            if (listViewAdapter.getCheckedCount() == 0) return;
            // All four media and storage permissions must already be granted; here a missing one
            // is only reported and is not requested.
            if (XXPermissions.isGranted(requireContext(), Permission.READ_MEDIA_AUDIO, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.WRITE_EXTERNAL_STORAGE)) {
                download();
            } else {
                ToastUtils.showShort(R.string.no_storage_permission);
            }
        });

        // Keeps the swipe-refresh spinner in step with the paging refresh state: Loading shows it,
        // NotLoading hides it, and an Error state leaves it unchanged.
        listViewAdapter.addLoadStateListener(new Function1<CombinedLoadStates, Unit>() {
            @Override
            public Unit invoke(CombinedLoadStates combinedLoadStates) {
                LogUtil.i(combinedLoadStates.toString());
                if (combinedLoadStates.getRefresh() instanceof LoadState.Loading) {
                    binding.swipeRefresh.setRefreshing(true);
                }
                if (combinedLoadStates.getRefresh() instanceof LoadState.NotLoading) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                return null;
            }
        });

        // Each PagingData from the view model is submitted to the adapter, which replaces the
        // earlier generation; AutoDispose ends this subscription when the view is destroyed.
        mViewModel.flowableDvrFile.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))).subscribe(dvrFilePagingData -> {
            listViewAdapter.submitData(getViewLifecycleOwner().getLifecycle(), dvrFilePagingData);
        }, Throwable::printStackTrace);

        return binding.getRoot();
    }

    /**
     * Normal mode hides llFunction, Choose-all and Cancel, and shows Choose and the toolbar back
     * arrow; setChooseModeVisibility is its exact inverse. Callers pair each one with the matching
     * adapter setCheckMode call.
     */
    private void setNormalModeVisibility() {
        binding.llFunction.setVisibility(View.GONE);
        binding.tvChoose.setVisibility(View.VISIBLE);
        binding.tvChooseAll.setVisibility(View.GONE);
        binding.tvCancel.setVisibility(View.GONE);
        binding.toolbar.setNavBackVisibility(View.VISIBLE);
    }

    private void setChooseModeVisibility() {
        binding.llFunction.setVisibility(View.VISIBLE);
        binding.tvChoose.setVisibility(View.GONE);
        binding.tvChooseAll.setVisibility(View.VISIBLE);
        binding.tvCancel.setVisibility(View.VISIBLE);
        binding.toolbar.setNavBackVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A click outside selection mode copies the adapter's loaded items into the shared
        // currentDvrFiles and puts the clicked position in the bundle, so the preview screen opens
        // on that entry.
        listViewAdapter.setOnClickListener(new DvrPhotoListViewAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                List<DvrFile> fileList = listViewAdapter.snapshot().getItems();
                mViewModel.currentDvrFiles.setValue(fileList);
                NavHostFragment.findNavController(DvrPhotoFragment.this).navigate(R.id.action_dvrPhotoFragment_to_dvrPhotoPreviewFragment, bundle);
            }

            @Override
            public void onCount(int num) {
            }
        });

        // 下拉监听，重新加载
        binding.swipeRefresh.setOnRefreshListener(() -> listViewAdapter.refresh());
    }


    /**
     * 删除图片
     */
    private void delete() {
        // The selected positions are the adapter's own array, not a copy. They are read as indexes
        // into the snapshot taken on the next line.
        SparseBooleanArray selectedPositions = listViewAdapter.getSelectedPositions();
        deleteCount = 0;
        ItemSnapshotList<DvrFile> dvrFileList = listViewAdapter.snapshot();
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.delete);
        progressDialog.setCancelable(false);

        // 使用rxjava循环删除
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            for (int i = 0; i < dvrFileList.size(); i++) {
                // Entries not yet loaded are null placeholders, skipped as in download().
                if (selectedPositions.get(i) && dvrFileList.get(i) != null) {
                    emitter.onNext(SettingsRepository.deleteFile(dvrFileList.get(i).getName()));
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs on the subscribing main thread before the IO work starts, so
                // the spinner is up for the whole loop.
                progressDialog.show();
            }

            @Override
            public void onNext(Boolean status) {
                LogUtil.i("删除" + status);
                if (status) deleteCount++;
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                Log.e(TAG, "onError: 删除失败");
                progressDialog.cancel();
                ToastManager.showShort(getContext(), getString(R.string.delete_failure));
            }

            @Override
            public void onComplete() {
                // Once all deletes finish, the screen leaves selection mode, which also clears the
                // selections, and reloads the list from the device. For example, with three rows
                // checked and two deletes returning true, the toast reports 2.
                progressDialog.cancel();
                setNormalModeVisibility();
                listViewAdapter.setCheckMode(false);
                listViewAdapter.refresh();
                if (deleteCount == 0) {
                    ToastManager.showShort(getContext(), getString(R.string.delete_failure));
                } else {
                    ToastManager.showShort(getContext(), String.format(getString(R.string.delete_tip), deleteCount));
                }
            }
        });
    }

    /**
     * 下载图片
     */
    private void download() {
        SparseBooleanArray selectedPositions = listViewAdapter.getSelectedPositions();
        ItemSnapshotList<DvrFile> dvrFileList = listViewAdapter.snapshot();
        // Per-batch counters are reset here. filePath stays empty until the first download is
        // mapped.
        downloadingCount = 0;
        downloadedNum = 0;
        downloadedNum = 0;
        filePath = "";

        // Counts only keys whose value is true; a position that was checked and then unchecked
        // remains as a false key. For example, keys {0:true, 2:false, 5:true} give a total of 2.
        totalDownloadCount = 0;
        for (int i = 0; i < selectedPositions.size(); i++) {
            int index = selectedPositions.keyAt(i);
            if (selectedPositions.get(index)) {
                totalDownloadCount++;
            }
        }

        // Collects (URL, file name) pairs for checked, loaded rows whose file is not yet local.
        // The URL is the fixed host prefix plus the device path, and the file name is the part
        // after the last '/': "/SD/Photo/a.jpg" gives "a.jpg".
        List<Pair<String, String>> downLoadingList = new ArrayList<>();
        for (int i = 0; i < dvrFileList.size(); i++) {
            if (selectedPositions.get(i)) {
                DvrFile dvrFile = dvrFileList.get(i);
                if (dvrFile != null) {
                    String imageUrl = "http://203.0.113.1" + dvrFile.getName();
                    String imageFile = dvrFile.getName().substring(dvrFile.getName().lastIndexOf("/") + 1);
                    if (localPhotoNameList.contains(imageFile)) {
                        downloadedNum++;
                        // If every checked photo is already local, the method ends here with a
                        // toast and opens no dialog. For example, with 2 checked and both present,
                        // downloadedNum reaches 2 and the method returns.
                        if (downloadedNum == totalDownloadCount) {
                            ToastManager.showShort(getContext(), getString(R.string.tip_videos_downloaded));
                            return;
                        }
                    } else {
                        downLoadingList.add(new Pair<>(imageUrl, imageFile));
                    }
                }
            }
        }

        // From here totalDownloadCount is the number of files still to fetch; for example, 5
        // checked with 2 already local leaves 3.
        totalDownloadCount = totalDownloadCount - downloadedNum;

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Neither a touch outside nor the back key closes it; only the cancel button stops the
        // download.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The title shows the one-based number of the file in progress over the batch size, so
        // "(1/3)" at the start.
        progressDialog.setTitle(String.format("%s(%d/%d)", getString(R.string.download), downloadingCount + 1, totalDownloadCount));
        // Cancel disposes the chain, which stops the current and remaining transfers, and deletes
        // the file that filePath names.
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            cancelDownload();
            com.blankj.utilcode.util.FileUtils.delete(filePath);
            dialog.cancel();
        });

        progressDialog.show();


        String localDir = GlobalData.getLocalPictureDir().getAbsolutePath();

        // concatMap fetches one file at a time in list order. filePath is set as each download is
        // mapped, so it names the file in progress. Progress callbacks arrive on the main thread
        // and show the current name and progress value.
        this.disposable = Observable.fromIterable(downLoadingList)
                .concatMap(v -> {
                    filePath = localDir + "/" + v.second;
                    return RxHttp.get(v.first).toDownloadObservable(filePath, false).onMainProgress(progress -> {
                        progressDialog.setMessage(v.second);
                        progressDialog.setProgress(progress.getProgress());
                    });
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // s is the saved file's path. Its trimmed last segment joins
                    // localPhotoNameList so that later downloads skip it and the adapter's tip
                    // marks it, and the media scanner is told about the new file.
                    String imageFile = s.substring(s.lastIndexOf("/") + 1).trim();
                    // 下载成功
                    Log.d(TAG, "download: " + imageFile);
                    downloadingCount++;
                    localPhotoNameList.add(imageFile);
                    com.renvevel.aiproforremote.ait.dashcamassist.util.FileUtils.scanMediaFile(requireContext(), s);
                    // The batch is done when the finished count reaches totalDownloadCount: the
                    // dialog closes, the adapter gets the name list, and setCheckMode(false)
                    // rebinds every row so the downloaded tips appear. Otherwise the title
                    // advances, for example from (1/3) to (2/3).
                    if (downloadingCount == totalDownloadCount) {
                        progressDialog.cancel();
                        ToastManager.showShort(getContext(), String.format(getString(R.string.download_tip), totalDownloadCount));
                        listViewAdapter.setLocalPhotoNameList(localPhotoNameList);
                        setNormalModeVisibility();
                        listViewAdapter.setCheckMode(false);
                    } else {
                        progressDialog.setTitle(String.format("%s(%d/%d)", getString(R.string.download), downloadingCount + 1, totalDownloadCount));
                    }
                }, throwable -> {
                    // 下载失败
                    Log.d(TAG, "download failed");
                    // Any failure ends the remaining downloads, deletes the partial file and
                    // closes the dialog with no toast.
                    throwable.printStackTrace();
                    com.blankj.utilcode.util.FileUtils.delete(filePath);
                    progressDialog.cancel();
                });
    }

    private void cancelDownload() {
        // Does nothing when no chain exists. Otherwise it disposes the chain, stopping the current
        // transfer and the rest of the list, and clears the field.
        if (disposable == null) {
            return;
        }
        disposable.dispose();
        disposable = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts the album heartbeat start message and reloads the list, so returning
        // from the preview shows the device's current contents.
        EventBus.getDefault().post(new EventBusMessage("start_album_heart_beat"));
        listViewAdapter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so the next view
        // creation can register again.
        EventBus.getDefault().unregister(this);
        // A download still running stops with the view, and its partial file goes, as on cancel.
        if (disposable != null && !disposable.isDisposed()) {
            cancelDownload();
            com.blankj.utilcode.util.FileUtils.delete(filePath);
        }
    }

    /**
     * Priority 100 delivers EventBusMessage here ahead of lower-priority main-thread subscribers.
     * The exact, case-sensitive text "foreground" re-enters device playback and "Background" exits
     * it; both responses are ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getMessage().equals("foreground")) {
            SettingsRepository repository = new SettingsRepository();
            repository.enterPlayBack(new SettingsRepository.SetPropertyCallBack() {
                @Override
                public void onResponse(ResponseStatus responseStatus) {

                }
            });
        } else if (eventBusMessage.getMessage().equals("Background")) {
            SettingsRepository repository = new SettingsRepository();
            repository.exitPlayBack(new SettingsRepository.SetPropertyCallBack() {
                @Override
                public void onResponse(ResponseStatus responseStatus) {

                }
            });
        }
    }

    /**
     * 点击返回或按返回键触发退出相册的逻辑
     */
    private void back() {
        // The toolbar arrow and the system back key both post the exit-album and global heartbeat
        // messages before navigating up.
        EventBus.getDefault().post(new EventBusMessage("ShouldExitAlbum"));
        EventBus.getDefault().post(new EventBusMessage("start_global_heart_beat"));
        NavHostFragment.findNavController(DvrPhotoFragment.this).navigateUp();
    }

    /**
     * 页面初始化需要更新相册图片总数量
     */
    private void loadDvrPhotoNum() {
        // The toolbar title adds the device photo count in brackets when it is positive, so 12
        // gives the album title followed by "(12)"; zero or less shows the bare title.
        mViewModel.getDvrPhotoNumLiveData().observe(getViewLifecycleOwner(), photoNum -> {
            if (photoNum > 0) {
                binding.toolbar.setTitleText(getString(R.string.album_photo) + "(" + photoNum + ")");
            } else {
                binding.toolbar.setTitleText(getString(R.string.album_photo));
            }
        });
    }

    /**
     * 加载本地图片，展示已下载的图片
     */
    private void loadLocalPhoto() {
        // A fresh list is made for each view. Loading starts before observing, and each delivered
        // file list appends its trimmed names and hands the same list object to the adapter.
        localPhotoNameList = new ArrayList<>();
        localFileViewModel.startLoadImageList(GlobalData.getLocalPictureDir());
        localFileViewModel.getImageListLivedata().observe(getViewLifecycleOwner(), files -> {
            if (!files.isEmpty()) {
                for (File file : files) {
                    localPhotoNameList.add(file.getName().trim());
                }
            }
            listViewAdapter.setLocalPhotoNameList(localPhotoNameList);
        });
    }
}
