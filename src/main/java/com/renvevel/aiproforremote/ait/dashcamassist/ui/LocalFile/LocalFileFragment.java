/*
 * Shows one category of locally saved dashcam files in a four-column grid, chosen by the "Type"
 * argument: Photo, Video, Event, Parking or Lapse. When the view is created, the fragment binds to
 * an activity-scoped LocalFileViewModel and observes all five list LiveData, but only the one
 * matching its type reaches the adapter. It then asks the view model to scan every directory.
 * Tapping an item either opens the file in an external app or shares the position and list through
 * the view model before navigating to a display screen. Selection mode enables delete and share,
 * and a delete runs on an io thread and ends with a full reload. Glide requests pause while the
 * grid flings or the fragment is paused.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentLocalFileBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCamM820;
import com.renvevel.aiproforremote.ait.dashcamassist.dialog.CustomDialog;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.PlayerManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.FileUtils;
import com.renvevel.aiproforremote.ait.dashcamassist.util.GlobalData;
import com.renvevel.aiproforremote.ait.dashcamassist.util.MmkvUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.SafeNavigateUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LocalFileFragment extends Fragment {
    private FragmentLocalFileBinding binding;
    private LocalFileAdapter adapter;
    private LocalFileViewModel localFileViewModel;
    /**
     * Stays "Photo" when there are no arguments or no "Type" key. Every branch compares it by
     * exact string, so an unknown value gets the photo title and image load type but matches no
     * list observer.
     */
    private String type = "Photo";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once here, before onCreateView, so initView and initData already see the final
            // value.
            type = getArguments().getString("Type", "Photo");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initView must run before initData, because the observers and loadAllFile in initData
        // call the adapter that initView creates.
        binding = FragmentLocalFileBinding.inflate(inflater, container, false);
        initView();
        initData();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so thumbnails resume loading each time the fragment returns to the
        // foreground.
        startLoadImage();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLoadImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resumes Glide requests before the view goes, so a pause set by onPause or by a fling is
        // not left behind on the shared context. Glide refuses a destroyed activity, whose requests
        // end with it anyway.
        if (!requireActivity().isDestroyed()) {
            startLoadImage();
        }
        binding = null;
    }

    private void initView() {
        adapter = new LocalFileAdapter(getContext());
        // 0: image, 1: video
        adapter.setLoadType("Photo".equals(type) ? 0 : 1);
        initTitle();
        binding.fileList.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        binding.fileList.setAdapter(adapter);

        binding.fileList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A fling (settling) pauses image loading, while idle or a finger-driven drag
                // resumes it. Thumbnails are therefore only fetched when the grid is stopped or
                // moving slowly enough to see.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        startLoadImage();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        stopLoadImage();
                        break;
                    default:
                        break;
                }
            }
        });

        binding.tvChoose.setOnClickListener(v -> {
            adapter.setSelectedMode(true);
            setChooseModeVisibility();
        });

        binding.tvChooseAll.setOnClickListener(v -> {
            // 当前全部选中，则取消
            // 当前非全选，则全选
            adapter.setAllSelectStatus(!(adapter.getFileSelectedList().size() == adapter.getFileList().size()));
        });

        binding.tvCancel.setOnClickListener(v -> {
            adapter.setSelectedMode(false);
            setNormalModeVisibility();
        });

        binding.btnDelete.setOnClickListener(v -> {
            handleDelete();
        });

        binding.btnShare.setOnClickListener(v -> {
            share(adapter.getFileSelectedList());
        });

        binding.toolbar.setNavigateListener(v -> {
            NavHostFragment.findNavController(this).navigateUp();
        });

        adapter.setImageOnClickListener(new LocalFileAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                // 预览选中图片
                // if image use local player, jump player by use the system player intent

                Boolean isUseLocalPlayer = MmkvUtil.decodeBoolean("KEY_USE_LOCAL_PLAYER");
                // When the stored flag is on, the tapped file goes straight to an external app,
                // and the view model and navigation are skipped.
                if (isUseLocalPlayer) {
                    File file = adapter.getFileList().get(position);
                    playVideoFromIntent(file);
                } else {
                    // The position and the current list go into the activity-scoped view model
                    // before navigating. The list is always posted to the video LiveData, whatever
                    // the type, and the Video-type observer in this fragment receives it too.
                    localFileViewModel.getImageSelectedPositionLiveData().postValue(position);
                    localFileViewModel.getVideoListLiveData().postValue(adapter.getFileList());
                    if ("Photo".equals(type)) {
                        SafeNavigateUtil.navigate(NavHostFragment.findNavController(LocalFileFragment.this), R.id
                            .action_LocalFileFragment_to_DisplayPhotoFragment);
                    } else {
                        // An M820 device, or a last device name containing "21820", goes to the
                        // VLC playback screen with the files and position set on the PlayerManager
                        // singleton first. Other devices use the video display screen.
                        if (DeviceManager.getInstance().getDevice() instanceof DashCamM820 || DeviceManager.getInstance().getLastDeviceName().contains("21820")) {
                            PlayerManager.getInstance().setFiles(adapter.getFileList());
                            PlayerManager.getInstance().setPosition(position);
                            NavHostFragment.findNavController(LocalFileFragment.this)
                                    .navigate(R.id.action_LocalFileFragment_to_vlcPlaybackFragment);
                        } else {
                            SafeNavigateUtil.navigate(NavHostFragment.findNavController(LocalFileFragment.this), R.id
                                    .action_LocalFileFragment_to_DisplayVideoFragment);
                        }
                    }
                }
            }
        });
    }

    /**
     * A null file does nothing. The read-grant flag lets the receiving player open the uri built
     * from the local file. A photo goes with an image type, any other file with a video type.
     */
    private void playVideoFromIntent(File file) {
        if (file == null) {
            return;
        }
        Uri uri = UriUtils.file2Uri(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type follows the fragment's type, not the file, so every non-photo category is
        // sent as video.
        intent.setDataAndType(uri, "Photo".equals(type) ? "image/*" : "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Mirror of setChooseModeVisibility: it hides the delete/share bar, Select All and Cancel, and
     * brings back Choose and the toolbar back button.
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

    private void initData() {

        // Scoped to the activity, so the display fragments reached from here share this instance
        // and its lists and selected position.
        localFileViewModel = new ViewModelProvider(requireActivity()).get(LocalFileViewModel.class);
        // Observers are tied to the view lifecycle, so they detach in onDestroyView and a
        // recreated view registers fresh ones.
        localFileViewModel.getImageListLivedata().observe(getViewLifecycleOwner(), imageList -> {
            if ("Photo".equals(type)) {
                adapter.setFileList(imageList);
            }
        });

        localFileViewModel.getVideoListLiveData().observe(getViewLifecycleOwner(), videoList -> {
            if ("Video".equals(type)) {
                adapter.setFileList(videoList);
            }
        });

        localFileViewModel.getEventVideoListLiveData().observe(getViewLifecycleOwner(), list -> {
            if ("Event".equals(type)) {
                adapter.setFileList(list);
            }
        });

        localFileViewModel.getParkingVideoListLiveData().observe(getViewLifecycleOwner(), list -> {
            if ("Parking".equals(type)) {
                adapter.setFileList(list);
            }
        });

        localFileViewModel.getLapseVideoListLiveData().observe(getViewLifecycleOwner(), list -> {
            if ("Lapse".equals(type)) {
                adapter.setFileList(list);
            }
        });

        // 加载全部内容
        loadAllFile();
    }

    private void handleDelete() {
        //执行删除
        final List<File> fileList = adapter.getFileSelectedList();
        // With nothing selected, no dialog is shown.
        if (fileList.isEmpty()) {
            return;
        }

        new CustomDialog.Builder(getActivity()).setTitle(getString(R.string.delete))
                .setMessage(getString(R.string.tip_sure_del)).setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // delete works asynchronously, so selection mode is left here at
                                // once, before the disk work finishes.
                                delete(fileList);
                                adapter.setSelectedMode(false);
                                setNormalModeVisibility();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Deletes the files from disk on an io thread. Back on the main thread, while the view is still
     * there, it then drops them from the adapter's list and reloads every category from disk.
     */
    private void delete(final List<File> fileList) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                // 先将文件从本地删除
                int count = FileUtils.deleteFileListFromDisk(fileList);
                // Emits true only when the deleted count equals the number of files passed in. For
                // example, 4 selected with 3 deleted gives false and the failure toast.
                emitter.onNext(count == fileList.size());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean allDeleted) throws Throwable {
                // The user may have left the list while the files were being deleted.
                if (binding == null) {
                    return;
                }
                // 需要两个处理，一个就是内存处理，还有一个是显示处理
                final List<File> currentList = adapter.getFileList();
                // Removes in place from the list returned by the adapter. The HashSet keeps each
                // lookup constant-time, so the pass is linear in the list size.
                Iterator<File> iterator = currentList.iterator();
                final Set<File> deleteFileSet = new HashSet<>(fileList);
                while (iterator.hasNext()) {
                    if (deleteFileSet.contains(iterator.next())) {
                        iterator.remove();
                    }
                }
                // The toast is posted to run after the current frame, and binding is checked again
                // because the view may be gone by then.
                binding.tvCancel.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) {
                            return;
                        }
                        // The number shown is the count of distinct selected files. A file that could
                        // not be deleted shows the failure instead.
                        String tip = allDeleted ? String.format(getString(R.string.delete_tip), deleteFileSet.size())
                                : getString(R.string.delete_failure);
                        ToastManager.showShort(getContext(), tip);
                        // When the selected count equals the remaining count, for example both
                        // zero after the grid is emptied, a Cancel tap is simulated to restore
                        // normal mode.
                        if (adapter.getFileSelectedList().size() == adapter.getFileList().size()) {
                            binding.tvCancel.performClick();
                        }
                    }
                });
                // Rescans all five directories, and the matching observer replaces the adapter
                // list with what is actually on disk.
                loadAllFile();
            }
        });
    }

    private void share(List<File> fileList) {
        // 分享选中图片
        if ("Photo".equals(type)) {
            if (fileList.isEmpty()) {
                return;
            }
            FileUtils.shareImages(getContext(), fileList);
        } else {
            FileUtils.shareVideos(getContext(), fileList);
        }
    }

    private void loadAllFile() {
        // Called before the directory getters on every load, including reloads after a delete.
        GlobalData.initFileDataPath(requireActivity());
        localFileViewModel.startLoadImageList(GlobalData.getLocalPictureDir());
        localFileViewModel.startLoadVideoList(GlobalData.getLocalVideoDir());
        localFileViewModel.startLoadEventVideoList(GlobalData.getLocalEventVideoDir());
        localFileViewModel.startLoadParkingVideoList(GlobalData.getLocalParkingVideoDir());
        localFileViewModel.startLoadLapseVideoList(GlobalData.getLocalLapseVideoDir());
    }

    private void initTitle() {
        String title;
        // Maps the type to a title string. The default branch covers "Photo" and any unrecognised
        // value.
        switch (type) {
            case "Video":
                title = getString(R.string.video);
                break;
            case "Event":
                title = getString(R.string.event);
                break;
            case "Parking":
                title = getString(R.string.parking);
                break;
            case "Lapse":
                title = getString(R.string.lapse);
                break;
            default:
                title = getString(R.string.album_photo);
        }
        binding.toolbar.setTitleText(title);
    }

    private void startLoadImage() {
        // Acts on the request manager Glide returns for this context, so it affects every request
        // using that manager, not just this grid.
        Glide.with(requireContext()).resumeRequests();
    }

    private void stopLoadImage() {
        Glide.with(requireContext()).pauseRequests();
    }

}
