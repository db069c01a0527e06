/*
 * Shows one category of recorder video files in a paged list and lets the user preview,
 * multi-select, delete or download them. The category comes from the "Type" argument, which may be
 * Video, Event, Parking or anything else (handled by the lapse branches). The same type field
 * decides the adapter returned by getListViewAdapter, the paging load started on the
 * activity-scoped view model, the toolbar title and the local download directory. Names of files
 * already on the phone are gathered into localVideoNameList, which the adapter uses to mark items
 * and download uses to skip them. Deletion and download run as RxJava streams off the main thread
 * behind a progress dialog, then return the screen to normal mode. EventBus messages switch the
 * device into or out of playback on foreground and background, and leaving the screen posts
 * messages that exit the album.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrVideo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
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
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentDvrVideoBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam21820;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCamM820;
import com.renvevel.aiproforremote.ait.dashcamassist.dialog.CustomDialog;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.PlayerManager;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile.LocalFileViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.GlobalData;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.XXPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 记录仪视频文件列表（录像、事件、停车、延时），支持选择、删除、下载和预览
 */
public class DvrVideoFragment extends Fragment {
    private static final String TAG = DvrVideoFragment.class.getSimpleName();
    /**
     * Target folder for downloads; stays null until initViewByType runs, and download joins it
     * with each file name.
     */
    private File downloadDir;
    /**
     * Compared against string literals throughout the class, so it must be final before
     * onCreateView, where the adapter, the paging load and the local file scan all branch on it.
     */
    private String type = "Video";
    private FragmentDvrVideoBinding binding;
    /**
     * 记录仪视频列表的 ViewModel
     */
    private DvrVideoViewModel mViewModel;
    /**
     * 录像列表适配器
     */
    private DvrVideoRecyclerViewAdapter listViewAdapter;
    /**
     * All three adapters are created on each view creation, but only the one getListViewAdapter
     * picks for the current type is attached and fed data.
     */
    private DvrVideoRecyclerViewAdapter eventListViewAdapter;
    /**
     * Serves both the "Parking" and the "Lapse" types.
     */
    private DvrVideoRecyclerViewAdapter parkingListViewAdapter;
    /**
     * Scoped to the activity, like mViewModel, so its LiveData outlive this fragment's view.
     */
    private LocalFileViewModel localFileViewModel;

    /**
     * Trimmed last-path-segment names of local files for this type; filled by the loadLocalVideo
     * observers and appended to after each finished download, and the adapter holds the same list
     * object.
     */
    private ArrayList<String> localVideoNameList;

    /**
     * Finished files in the current download batch; the dialog title shows this plus one as the
     * file in progress.
     */
    private int downloadingCount = 0;// 下载视频个数统计

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // /拦截并捕获返回键（返回手势）
        getActivity().getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // The callback is enabled and bound to this fragment's lifecycle, so the
                        // system back key takes the same path as the toolbar arrow and still posts
                        // the exit messages before navigating up.
                        back();//点击按钮返回，就会调back方法
                    }
                });
        //初始化化类型
        if (getArguments() != null) {
            // A missing key falls back to Video, the same as the field default, so a bundle
            // without Type acts like no arguments at all.
            type = getArguments().getString("Type","Video");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化 Toolbar 和 RecyclerView 适配器，并设置按钮的监听器。
        // 在点击按钮时进行逻辑功能执行，如进入选择模式、删除、下载等

        //从 ViewModelProvider 中获取特定(当前)存储池中的 ViewModel，如果 ViewModel 尚未创建，会通过反射创建
        mViewModel = new ViewModelProvider(requireActivity()).get(DvrVideoViewModel.class);
        // Both view models come from the activity's store, so the file list posted for the preview
        // screen and the local file lists survive navigation away from this fragment.
        localFileViewModel = new ViewModelProvider(requireActivity()).get(LocalFileViewModel.class);
        // 初始时，就将本地视频文档名称列表加载好，通过这个判断列表项是否是已下载状态
        loadLocalVideo();
        // Paired with the unregister in onDestroyView, so each created view registers exactly once
        // for onEvent.
        EventBus.getDefault().register(this);

        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentDvrVideoBinding.inflate(inflater,container,false);
        //导航栏
        binding.toolbar.setNavigateListener(v -> back());//返回上一页

        //点击tab 选择按钮，打开选择显示模式
        binding.tvChoose.setOnClickListener(v -> {
            setChooseModeVisibility();
            // Check mode is set only on the adapter for the current type, the same one the delete
            // and download buttons read later.
            getListViewAdapter().setCheckMode(true);
        });
        //点击tab 全选按钮，就是将全部列表项勾上
        binding.tvChooseAll.setOnClickListener(v -> getListViewAdapter().selectAll());
        //点击tab 取消按钮，就是关闭选择模式显示
        binding.tvCancel.setOnClickListener(v ->{
                // Leaving choose mode through Cancel clears check mode on the adapter so taps go
                // back to opening the preview.
                setNormalModeVisibility();
                getListViewAdapter().setCheckMode(false);
        });
        //点击删除按钮
        binding.btnDelete.setOnClickListener(v -> {
            // Nothing checked means no dialog and no request.
            if (getListViewAdapter().getCheckedCount() == 0){
                return;
            }
            new CustomDialog.Builder(getActivity())
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.tip_sure_del))
                    .setPositiveButton(getString(R.string.confirm),(dialog, which) -> {
                        dialog.dismiss();
                        // The confirm dialog is dismissed before delete so the delete progress
                        // dialog is the only one on screen.
                        delete();
                    })
                    .setNegativeButton(getString(R.string.cancel),(dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        });
        // 点击下载按钮
        binding.btnDownload.setOnClickListener(v -> {
            // Same guard as delete: with no checked item the button does nothing.
            if (getListViewAdapter().getCheckedCount() == 0) {
                return;
            }
            //检查文件存储权限授权了没
            if (XXPermissions.isGranted(requireContext(),
                    "android.permission.READ_MEDIA_AUDIO", // 读取音频
                    "android.permission.READ_MEDIA_IMAGES", // 读取图片
                    "android.permission.READ_MEDIA_VIDEO", // 读取视频
                    "android.permission.WRITE_EXTERNAL_STORAGE")) { // 写入存储
                // Runs only when the permission check passes; otherwise the user sees a toast and
                // nothing is fetched.
                download();
            }else {
                ToastUtils.showShort(R.string.no_storage_permission);
            }
        });

        // 启动列表 视图试图相关，包括请求录像文档
        initListView();
        // 按类型设置适配器、标题和下载目录
        initViewByType();
        // initListView runs before initViewByType because the adapters it creates are what
        // initViewByType attaches; in the reverse order the RecyclerView would get a null adapter.
        return binding.getRoot();
    }



    /**
     * 设置正常模式，点击列表项不开启选择模式,会进入文档内容预览
     */
    private void setNormalModeVisibility(){
        // Hides the function bar that holds the delete and download buttons and brings back the
        // Choose tab and the back arrow.
        binding.llFunction.setVisibility(View.GONE);
        binding.tvChoose.setVisibility(View.VISIBLE);
        binding.tvChooseAll.setVisibility(View.GONE);
        binding.tvCancel.setVisibility(View.GONE);
        binding.toolbar.setNavBackVisibility(View.VISIBLE);
    }

    /**
     * 设置选择模式，点击列表项 主要是进入 checkbox 选择，而非预览
     */
    private void setChooseModeVisibility(){
        // The toolbar arrow is hidden while choosing so Cancel is the visible way out; the system
        // back key still goes through back().
        binding.llFunction.setVisibility(View.VISIBLE);
        binding.tvChoose.setVisibility(View.GONE);
        binding.tvChooseAll.setVisibility(View.VISIBLE);
        binding.tvCancel.setVisibility(View.VISIBLE);
        binding.toolbar.setNavBackVisibility(View.GONE);
    }

    /**
     * 根据类型（tab 按钮选中），设置导航标题名称，列表的视图model给到列表组件，下载文档本地的地址
     */
    private void initViewByType() {
        // 设置列表视图组件 模型 适配器
        binding.list.setAdapter(getListViewAdapter());
        // Each branch uses the same directory as the matching loadLocalVideo branch, so the
        // "already downloaded" check and the download target agree.
        if ("Video".equals(type)) {
            downloadDir = GlobalData.getLocalVideoDir();
            binding.toolbar.setTitleText(getString(R.string.video));
        } else if ("Event".equals(type)) {
            downloadDir = GlobalData.getLocalEventVideoDir();
            binding.toolbar.setTitleText(getString(R.string.event));
        } else if ("Parking".equals(type)) {
            downloadDir = GlobalData.getLocalParkingVideoDir();
            binding.toolbar.setTitleText(getString(R.string.parking));
        } else {
            // Covers "Lapse" and any other type string.
            binding.toolbar.setTitleText(getString(R.string.lapse));
            downloadDir = GlobalData.getLocalLapseVideoDir();
        }
    }

    /**
     * 构建 录像文档 视图模型，并 包装 loadState监听器 和 请求成功后 submit 刷新数据项
     * 根据Type不同调用不同的viewModel方法，回调liveData---列表项dataBean
     */
    private void initListView() {
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        // New adapters are built on every view creation, so paging data from an earlier view is
        // not reused.
        listViewAdapter = new DvrVideoRecyclerViewAdapter();
        eventListViewAdapter = new DvrVideoRecyclerViewAdapter();
        parkingListViewAdapter = new DvrVideoRecyclerViewAdapter();
        // Only the current adapter gets this listener; it drives the swipe refresh spinner,
        // showing it while the refresh load is in progress and hiding it when that load ends or
        // fails.
        getListViewAdapter().addLoadStateListener(combinedLoadStates -> {
            LogUtil.i(combinedLoadStates.toString());
            if (combinedLoadStates.getRefresh() instanceof LoadState.Loading) {
                binding.swipeRefresh.setRefreshing(true);
            }
            if (combinedLoadStates.getRefresh() instanceof LoadState.NotLoading
                    || combinedLoadStates.getRefresh() instanceof LoadState.Error) {
                binding.swipeRefresh.setRefreshing(false);
            }

            // The listener is a Kotlin function returning Unit, and from Java the lambda has to
            // return a value, so it returns null.
            return null;
        });
        // The load call for the type runs before flowableDvrFile is read by the subscription
        // below.
        if ("Video".equals(type)) {//视频tab
            mViewModel.loadVideoPaging();
        } else if ("Event".equals(type)) {//事件tab
            mViewModel.loadEventPaging();
        } else if ("Parking".equals(type)) {//停车模式
            mViewModel.loadParkingPaging();
        } else {//延时
            mViewModel.loadLapsePaging();
        }
        // 订阅分页数据并提交给当前适配器，随视图生命周期自动解除订阅
        mViewModel.flowableDvrFile.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(dvrFilePagingData -> getListViewAdapter().submitData(getViewLifecycleOwner().getLifecycle(), dvrFilePagingData),
                        Throwable::printStackTrace);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set on all three adapters even though only one is shown; each handler
        // reads its own adapter's snapshot, so the position indexes the list the user tapped.
        listViewAdapter.setOnClickListener(new DvrVideoRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Taken at tap time, so the player receives the items loaded so far rather than
                // the whole remote list.
                List<DvrFile> dvrFiles = listViewAdapter.snapshot().getItems();
                Bundle bundle = new Bundle();
                //DashCamM820 / DashCam21820 使用 VLC 回放
                if (DeviceManager.getInstance().getDevice() instanceof DashCamM820 ||
                        DeviceManager.getInstance().getDevice() instanceof DashCam21820) {
                    // For these two device classes the list and position go through the
                    // PlayerManager singleton to the VLC playback screen; other devices use the
                    // view model route below.
                    PlayerManager.getInstance().setDvrFiles(dvrFiles);//将当前的视频列表交给播放管理器
                    PlayerManager.getInstance().setPosition(position);
                    NavHostFragment.findNavController(DvrVideoFragment.this)
                            .navigate(R.id.action_dvrVideoFragment_to_vlcPlaybackFragment);
                } else {
                    // postValue hands the value to the main thread later rather than setting it at
                    // once; since the view model belongs to the activity, the values persist
                    // across the navigation that follows.
                    mViewModel.getDvrFileMutableLiveData().postValue(dvrFiles);
                    mViewModel.getDvrFileSelectedLiveData().postValue(position);
                    // The "type" argument tells the display screen that the list came from the
                    // recorder.
                    bundle.putString("type", "DvrFile");
                    NavHostFragment.findNavController(DvrVideoFragment.this)
                            .navigate(R.id.action_dvrVideoFragment_to_DisplayVideoFragment,bundle);
                }
            }

            // Left empty: delete and download ask the adapter for getCheckedCount themselves when
            // pressed.
            @Override
            public void onCount(int count) {

            }
        });
        eventListViewAdapter.setOnClickListener(new DvrVideoRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                List<DvrFile> dvrFiles = eventListViewAdapter.snapshot().getItems();
                Bundle bundle = new Bundle();
                //DashCamM820 / DashCam21820 使用 VLC 回放
                if (DeviceManager.getInstance().getDevice() instanceof DashCamM820 ||
                        DeviceManager.getInstance().getDevice() instanceof DashCam21820) {
                    PlayerManager.getInstance().setDvrFiles(dvrFiles);
                    PlayerManager.getInstance().setPosition(position);
                    NavHostFragment.findNavController(DvrVideoFragment.this)
                            .navigate(R.id.action_dvrVideoFragment_to_vlcPlaybackFragment);
                } else {
                    mViewModel.getDvrFileMutableLiveData().postValue(dvrFiles);
                    mViewModel.getDvrFileSelectedLiveData().postValue(position);
                    bundle.putString("type", "DvrFile");
                    NavHostFragment.findNavController(DvrVideoFragment.this)
                            .navigate(R.id.action_dvrVideoFragment_to_DisplayVideoFragment,bundle);
                }
            }

            @Override
            public void onCount(int count) {

            }
        });

        // Because getListViewAdapter returns this adapter for both Parking and Lapse, this handler
        // serves both types.
        parkingListViewAdapter.setOnClickListener(new DvrVideoRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                List<DvrFile> dvrFiles = parkingListViewAdapter.snapshot().getItems();
                Bundle bundle = new Bundle();
                //DashCamM820 / DashCam21820 使用 VLC 回放
                if (DeviceManager.getInstance().getDevice() instanceof DashCamM820 ||
                        DeviceManager.getInstance().getDevice() instanceof DashCam21820) {
                    PlayerManager.getInstance().setDvrFiles(dvrFiles);
                    PlayerManager.getInstance().setPosition(position);
                    NavHostFragment.findNavController(DvrVideoFragment.this)
                            .navigate(R.id.action_dvrVideoFragment_to_vlcPlaybackFragment);
                } else {
                    mViewModel.getDvrFileMutableLiveData().postValue(dvrFiles);
                    mViewModel.getDvrFileSelectedLiveData().postValue(position);
                    bundle.putString("type", "DvrFile");
                    NavHostFragment.findNavController(DvrVideoFragment.this)
                            .navigate(R.id.action_dvrVideoFragment_to_DisplayVideoFragment,bundle);
                }
            }

            @Override
            public void onCount(int count) {

            }
        });

        // Pulling down reloads the current adapter; the load state listener then hides the spinner
        // once the refresh finishes or fails.
        binding.swipeRefresh.setOnRefreshListener(() -> getListViewAdapter().refresh());

    }

    // 统计删除文档数量的次数，刷新成功后弹窗提示删除成功多少个文档
    private int deleteCount;
    /**
     * Deletes the checked files one by one on an io thread through SettingsRepository.deleteFile,
     * counting true results, then leaves choose mode, refreshes the list and reports the count.
     */
    private void delete() {
        // 获取选择框 选中的列表，不为空的布尔数组，保存了true 的下标
        SparseBooleanArray selectedPositions = getListViewAdapter().getSelectedPositions();
        deleteCount = 0;// 每次删除都重置
        // 这是 Paging 分页库 适配器 向外界获取数据 的 工具类
        ItemSnapshotList<DvrFile> snapshot = getListViewAdapter().snapshot();
        // 弹窗视图控件
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // A spinner rather than a bar, since deletion reports no progress per file.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(R.string.delete);
        //删除过程中不可取消
        progressDialog.setCancelable(false);
        // create 会创建一个可观察对象，逐个删除选中的文件
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
                    // This walks snapshot indices in order and deletes only checked ones. Each
                    // selected file emits one Boolean; unloaded null placeholders are skipped.
                    for (int i = 0; i < snapshot.size(); i++) {
                        // The snapshot and selection were captured before the stream started, so a
                        // refresh during deletion cannot shift these indices. Example: with
                        // indices 0 and 2 checked in a five-item snapshot, deleteFile runs twice
                        // and two Booleans are emitted.
                        if (selectedPositions.get(i) && snapshot.get(i) != null) {
                            emitter.onNext(SettingsRepository.deleteFile(snapshot.get(i).getName()));
                        }
                    }
                    // Only completion closes the dialog and refreshes; if deleteFile throws,
                    // onError runs instead and check mode stays on.
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())// 在 io 线程执行删除请求
                .observeOn(AndroidSchedulers.mainThread())// 结果在主线程处理
                // 随视图生命周期自动解除订阅
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called synchronously during subscribe on the main thread that ran
                        // delete, so the dialog is up before any deletion begins.
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Boolean deleted) {
                        LogUtil.i("删除" + deleted);
                        //统计删除成功的数量
                        if (deleted) {
                            // False results are logged but not counted. Example: three files
                            // checked and two deletions return true, so the toast reports 2.
                            deleteCount++;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e(TAG, "onError: 删除失败");
                        progressDialog.cancel();
                        ToastManager.showShort(getContext(),getString(R.string.delete_failure));
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.cancel();
                        //恢复正常模式、刷新数据、提示删除结果
                        setNormalModeVisibility();
                        getListViewAdapter().setCheckMode(false);
                        // The refresh reloads from the device so deleted entries leave the list.
                        getListViewAdapter().refresh();
                        // A run where no deletion returned true is reported as a failure even
                        // though the stream completed.
                        if (deleteCount == 0) {
                            ToastManager.showShort(getContext(),getString(R.string.delete_failure));
                        } else {
                            ToastManager.showShort(getContext(),String.format(getString(R.string.delete_tip), deleteCount));
                        }
                    }
                });
    }

    /**
     * Selected files found locally in this run; reset at the start of each download.
     */
    private int downloadedNum;//用来统计本地已下载文档数量
    /**
     * Rewritten as each file starts, so cancel, error and onDestroyView delete only the file in
     * progress.
     */
    private String filePath;// 当前下载文件的本地路径
    /**
     * Released by cancelDownload, from the cancel button or when the view is destroyed.
     */
    private Disposable disposable;
    /**
     * First the number of checked items, then reduced by the ones already on the phone to the
     * number actually fetched.
     */
    private int totalDownloadCount;

    /**
     * 下载选中的文件，跳过本地已存在的文件
     */
    private void download() {
        // Counts checked items, skips those already local, then fetches the rest one after another
        // with a cancellable progress dialog.
        SparseBooleanArray selectedPositions = getListViewAdapter().getSelectedPositions(); // 获取到 选择状态为true的列表
        ItemSnapshotList<DvrFile> snapshot = getListViewAdapter().snapshot(); // 文件列表数据 获取
        downloadingCount = 0;
        downloadedNum = 0;
        filePath = "";
        // 开始下载 - 先遍历计算需要下载的视频数量
        totalDownloadCount = 0;
        // Walks the array's stored keys and counts only those set true. Example: keys 1, 3, 4 with
        // values true, false, true give 2.
        for (int i = 0; i < selectedPositions.size(); i++) {
            int keyAt = selectedPositions.keyAt(i);
            if (selectedPositions.get(keyAt)) {
                totalDownloadCount++;
            }
        }
        List<Pair<String, String>> listRaw = new ArrayList<>();//url，文件名称
        //遍历完数据，将需要ui 和 下载请求 的数据装好
        for (int i = 0; i < snapshot.size(); i++) {
            // get returns false for an absent key, so unchecked indices are skipped.
            if (selectedPositions.get(i)) {
                DvrFile dvrFile = snapshot.get(i);
                if (dvrFile == null) {
                    // An item not loaded yet ends the method before any dialog or request, so
                    // nothing is downloaded.
                    return;
                }
                // Every ".s_" is removed from the device path before it is appended to the host.
                // Example: "/A/.s_B.MP4" becomes "/A/B.MP4".
                String url = "http://203.0.113.1" + dvrFile.getName().replaceAll("[.]s_", "");
                // The local name is the part after the last slash of the original name. Example:
                // "/A/B.MP4" gives "B.MP4".
                String fileName = dvrFile.getName().substring(dvrFile.getName().lastIndexOf("/") + 1);
                // A file already on the phone is counted and not queued.
                if (localVideoNameList.contains(fileName)) {
                    downloadedNum += 1;
                    // When every checked file is already local, a toast replaces the dialog and
                    // nothing is fetched. Example: three checked, all local, so the count reaches
                    // 3 here and the method returns.
                    if (downloadedNum == totalDownloadCount) {
                        ToastManager.showShort(getContext(),getString(R.string.tip_videos_downloaded));
                        return;
                    }
                } else {
                    listRaw.add(new Pair<>(url, fileName));
                }
            }
        }
        // Example: five checked with two already local leaves 3, and the first title reads
        // "(1/3)".
        totalDownloadCount = totalDownloadCount - downloadedNum;
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        // Neither a touch outside nor the back key closes the dialog. Downloads stop only through
        // the cancel button or an error.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(String.format("%s(%d/%d)", getString(R.string.download), (downloadingCount + 1), totalDownloadCount));
        // Cancelling stops the chain first and then removes the partly written file, so no
        // truncated video is left in the folder.
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            cancelDownload();//下载任务取消
            FileUtils.delete(filePath);  // 下载过程中取消 则删除对应的本地文件
            dialog.cancel();
        });
        progressDialog.show();
        //逐个顺序下载
        disposable = Observable.fromIterable(listRaw)
                .concatMap(urlAndName -> {
                    // Set inside the mapper, which runs as each download is about to start rather
                    // than all at once.
                    filePath = downloadDir + "/" + urlAndName.second;
                    return RxHttp.get(urlAndName.first)
                            .toDownloadObservable(filePath, false)
                            .onMainProgress(progress -> {
                                progressDialog.setMessage(urlAndName.second);
                                progressDialog.setProgress(progress.getProgress());
                            });
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        s -> {
                            // The name is recovered from the saved path so it matches the form
                            // stored in localVideoNameList.
                            String fileName = s.substring(s.lastIndexOf("/") + 1).trim();
                            Log.d(TAG, "download: " + fileName);
                            downloadingCount++;
                            // Added at once so a later download in this screen treats the file as
                            // local.
                            localVideoNameList.add(fileName);
                            //更新媒体库
                            com.renvevel.aiproforremote.ait.dashcamassist.util.FileUtils.scanMediaFile(requireContext(), s);
                            // The batch ends when the finished count reaches the reduced total.
                            // Example: with 3 to fetch, the first result sets the title to "(2/3)"
                            // and the third closes the dialog and restores normal mode.
                            if (downloadingCount == totalDownloadCount) {
                                progressDialog.cancel();
                                ToastManager.showShort(getContext(),String.format(getString(R.string.download_tip), totalDownloadCount));
                                getListViewAdapter().setLocalVideoNameList(localVideoNameList);
                                setNormalModeVisibility();
                                getListViewAdapter().setCheckMode(false);
                            } else {
                                //进度弹窗更新
                                progressDialog.setTitle(String.format("%s(%d/%d)", getString(R.string.download), (downloadingCount + 1), totalDownloadCount));
                            }
                        },
                        (throwable) -> {
                            // An error ends the whole chain: the file in progress is deleted,
                            // files already finished stay, and choose mode stays on.
                            Log.d(TAG, "download failed");
                            throwable.printStackTrace();
                            FileUtils.delete(filePath);
                            progressDialog.cancel();
                        }
                );
    }

    /**
     * 取消下载任务
     */
    private void cancelDownload() {
        // Nothing to stop when no download was started or it was already cancelled.
        if (disposable == null) {
            return;
        }
        disposable.dispose();
        // Cleared so a second call is a no-op and onDestroyView skips the partial-file delete.
        disposable = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including returning from the preview or playback screen.
        EventBus.getDefault().post(new EventBusMessage("start_album_heart_beat"));
    }
    //根据类型返回对应的列表适配器
    public DvrVideoRecyclerViewAdapter getListViewAdapter() {
        // "Lapse" shares the parking adapter; "Video" and any unknown type get the plain video
        // adapter.
        switch (type) {
            case "Event":
                return eventListViewAdapter;
            case "Parking":
            case "Lapse":
                return parkingListViewAdapter;
            default:
                return listViewAdapter;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        // A download still running stops with the view, and its partial file goes, as on cancel.
        if (disposable != null && !disposable.isDisposed()) {
            // cancelDownload runs first, so the file is deleted only after the request is stopped.
            cancelDownload();
            FileUtils.delete(filePath);
        }
    }

    /**
     * Priority 100 delivers these messages ahead of lower-priority subscribers, on the main
     * thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        // The two strings differ in case and are matched exactly; any other message is ignored,
        // and both calls discard the device's response.
        if (messageEvent.getMessage().equals("foreground")) {
            new SettingsRepository().enterPlayBack(new SettingsRepository.SetPropertyCallBack() {
                @Override
                public void onResponse(ResponseStatus responseStatus) {

                }
            });
        } else if (messageEvent.getMessage().equals("Background")) {
            new SettingsRepository().exitPlayBack(new SettingsRepository.SetPropertyCallBack() {
                @Override
                public void onResponse(ResponseStatus responseStatus) {

                }
            });
        }
    }

    /**
     * 返回
     */
    private void back() {
        //退出相册
        EventBus.getDefault().post(new EventBusMessage("ShouldExitAlbum"));
        // Posted after the exit message, so subscribers see the album exit before the global
        // heartbeat starts.
        EventBus.getDefault().post(new EventBusMessage("start_global_heart_beat"));
        // Both the toolbar arrow and the system back key end here, so leaving always goes through
        // these posts.
        NavHostFragment.findNavController(this).navigateUp();//导航回上一个Fragment
    }

    /**
     * Starts a scan of the local folder for the current type and keeps localVideoNameList in step
     * with it, handing the list to the adapter after each result.
     */
    private void loadLocalVideo() {
        // A new list each call; the adapter receives this object and later sees names that
        // download appends.
        localVideoNameList = new ArrayList<>();

        if ("Video".equals(type)) {
            localFileViewModel.startLoadVideoList(GlobalData.getLocalVideoDir());
            // The observer is tied to the view lifecycle, so it stops with the view and a new one
            // is added when the view is recreated.
            localFileViewModel.getVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
                // An empty result skips the loop but still passes the list to the adapter.
                if (!files.isEmpty()) {
                    for (File file : files) {
                        // The contains check keeps a re-emitted result from adding duplicates.
                        // Example: [a.mp4, b.mp4] then [a.mp4, c.mp4] leaves a, b, c, since
                        // nothing is ever removed.
                        if (!localVideoNameList.contains(file.getName().trim())) {
                            localVideoNameList.add(file.getName().trim());
                        }
                    }
                }
                getListViewAdapter().setLocalVideoNameList(localVideoNameList);
            });
        } else if ("Event".equals(type)) {
            // Same pattern as the video branch, using the event folder and its LiveData.
            localFileViewModel.startLoadEventVideoList(GlobalData.getLocalEventVideoDir());
            localFileViewModel.getEventVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
                if (!files.isEmpty()) {
                    for (File file : files) {
                        if (!localVideoNameList.contains(file.getName().trim())) {
                            localVideoNameList.add(file.getName().trim());
                        }
                    }
                }
                getListViewAdapter().setLocalVideoNameList(localVideoNameList);
            });
        } else if ("Parking".equals(type)) {
            // Same pattern, using the parking folder and its LiveData.
            localFileViewModel.startLoadParkingVideoList(GlobalData.getLocalParkingVideoDir());
            localFileViewModel.getParkingVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
                if (!files.isEmpty()) {
                    for (File file : files) {
                        if (!localVideoNameList.contains(file.getName().trim())) {
                            localVideoNameList.add(file.getName().trim());
                        }
                    }
                }
                getListViewAdapter().setLocalVideoNameList(localVideoNameList);
            });
        } else {
            // Covers "Lapse" and any other type, matching the else branch of initViewByType.
            localFileViewModel.startLoadLapseVideoList(GlobalData.getLocalLapseVideoDir());
            localFileViewModel.getLapseVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
                if (!files.isEmpty()) {
                    for (File file : files) {
                        if (!localVideoNameList.contains(file.getName().trim())) {
                            localVideoNameList.add(file.getName().trim());
                        }
                    }
                }
                getListViewAdapter().setLocalVideoNameList(localVideoNameList);
            });
        }
    }


}
