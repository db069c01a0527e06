/*
 * Shows a dashboard of five media categories (photos, videos, event, parking and time-lapse
 * clips), with a toggle between the phone's local album and the connected recorder. In local mode,
 * an activity-scoped LocalFileViewModel scans five directories. Its LiveData lists feed observers
 * that write each count into a title and load the first file as a thumbnail. In DVR mode those
 * observers bail out and the thumbnails stay as placeholders. Tapping a category there first asks
 * SettingsRepository to enter playback, then navigates. The isSelectDvr flag is the shared state
 * every observer and click handler checks, and initView must run after localFileViewModel is
 * assigned because its final performClick can start loading.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.dashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentDashboardBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile.LocalFileViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.GlobalData;
import com.renvevel.aiproforremote.ait.dashcamassist.util.SafeNavigateUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardFragment extends Fragment {

    private FragmentDashboardBinding binding;
    /**
     * These values go into the argument bundle under the TYPE key, so the destination fragment
     * knows which category to list.
     */
    public static final String PHOTO_TYPE = "Photo";
    public static final String VIDEO_TYPE = "Video";
    public static final String EVENT_TYPE = "Event";
    public static final String PARKING_TYPE = "Parking";
    public static final String LAPSE_TYPE = "Lapse";
    public static final String TYPE = "Type";
    /**
     * Starts false, so the first initView selects the local album. As a fragment field it survives
     * view recreation, and the mode is re-applied when the view is rebuilt.
     */
    private boolean isSelectDvr;
    private final SettingsRepository settingsRepository = SettingsRepository.getInstance();
    private LocalFileViewModel localFileViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroyView, so the subscription
        // lasts exactly as long as the view.
        EventBus.getDefault().register(this);
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);
        // Scoped to the activity rather than this fragment, so the loaded lists are shared with
        // other fragments of the same activity and outlive this view.
        localFileViewModel = new ViewModelProvider(requireActivity()).get(LocalFileViewModel.class);
        initView();

        // Registered after initView has already started loading. LiveData still delivers its
        // latest value to a newly active observer, so no result is lost. Observing with the view
        // lifecycle owner removes these observers when the view is destroyed.
        localFileViewModel.getImageListLivedata().observe(getViewLifecycleOwner(), files -> {
            // Local results can still arrive after switching to DVR mode. Dropping them keeps the
            // DVR placeholders and count-free titles intact.
            if (isSelectDvr) {
                return;
            }
            // The title shows the list size, e.g. three photos gives the photo string followed by
            // "(3)". An empty list still updates the title to "(0)" but leaves whatever image is
            // currently shown.
            binding.tvPhotoTitle.setText(getString(R.string.album_photo) + "(" + files.size() + ")");
            if (!files.isEmpty()) {
                loadLocalImg(binding.ivPhoto, files.get(0));
            }
        });

        localFileViewModel.getVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
            if (isSelectDvr) return;
            binding.tvVideoTitle.setText(getString(R.string.video) + "(" + files.size() + ")");
            if (!files.isEmpty()) {
                loadLocalImg(binding.ivVideo, files.get(0));
            }
        });

        localFileViewModel.getEventVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
            if (isSelectDvr) return;
            binding.tvEventTitle.setText(getString(R.string.event) + "(" + files.size() + ")");
            if (!files.isEmpty()) {
                loadLocalImg(binding.ivEvent, files.get(0));
            }
        });

        localFileViewModel.getParkingVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
            if (isSelectDvr) return;
            binding.tvParkingTitle.setText(getString(R.string.parking) + "(" + files.size() + ")");
            if (!files.isEmpty()) {
                loadLocalImg(binding.ivParking, files.get(0));
            }
        });

        localFileViewModel.getLapseVideoListLiveData().observe(getViewLifecycleOwner(), files -> {
            if (isSelectDvr) return;
            binding.tvTimeLapseTitle.setText(getString(R.string.lapse) + "(" + files.size() + ")");
            if (!files.isEmpty()) {
                loadLocalImg(binding.ivTimeLpase, files.get(0));
            }
        });

        // The parking row is only ever made visible here, never hidden, so devices without parking
        // support keep the layout's default visibility.
        if (DeviceManager.getInstance().getDevice().isSupportParking()) {
            binding.rlParking.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Looked up once and captured by every click handler below.
        NavController navController = NavHostFragment.findNavController(DashboardFragment.this);

        binding.DVRAlbum.setOnClickListener(view -> {
            // Without a connection the toggle stays in its current mode and only a toast is shown.
            if (!NetworkStatusManager.isConnectedDVR()) {
                ToastManager.showShort(getActivity(), R.string.tip_dvr_not_connect);
                return;
            }
            // Set before resetImg so any local list emission arriving afterwards is ignored by the
            // observers and cannot overwrite the placeholders.
            isSelectDvr = true;
            binding.LocalAlbum.setTextColor(getResources().getColor(R.color.gray));
            binding.LocalAlbum.setBackgroundResource(R.drawable.bg_text_left);
            binding.DVRAlbum.setTextColor(Color.WHITE);
            binding.DVRAlbum.setBackgroundResource(R.drawable.bg_text_right_sel);
            resetImg();
            // Titles are shown without counts because no recorder-side file counts are loaded
            // here.
            binding.tvPhotoTitle.setText(getString(R.string.album_photo));
            binding.tvVideoTitle.setText(getString(R.string.video));
            binding.tvEventTitle.setText(getString(R.string.event));
            binding.tvParkingTitle.setText(getString(R.string.parking));
            binding.tvTimeLapseTitle.setText(getString(R.string.time_lapse));
        });

        binding.LocalAlbum.setOnClickListener(v -> {
            isSelectDvr = false;
            binding.LocalAlbum.setTextColor(Color.WHITE);
            binding.LocalAlbum.setBackgroundResource(R.drawable.bg_text_left_sel);
            binding.DVRAlbum.setTextColor(getResources().getColor(R.color.gray));
            binding.DVRAlbum.setBackgroundResource(R.drawable.bg_text_right);
            resetImg();
            // Triggers a fresh scan of all five local directories; the results reach the UI only
            // through the LiveData observers in onViewCreated.
            loadLocalImage();
        });

        binding.ivPhoto.setOnClickListener(view -> {
            // The connection is re-checked at tap time because the recorder may have dropped since
            // DVR mode was chosen.
            if (isSelectDvr) {
                if (!NetworkStatusManager.isConnectedDVR()) {
                    ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                    return;
                }
                // Navigation happens only after enterPlayback succeeds; on error the stack trace
                // is printed and the user stays on the dashboard.
                settingsRepository.enterPlayback().subscribe(bool -> {
                            // The photo destination receives no arguments, unlike the video
                            // categories, which share one destination and are told apart by the
                            // TYPE entry.
                            SafeNavigateUtil.navigate(navController,
                                    R.id.action_navigation_dashboard_to_dvrPhotoFragment,
                                    null);
                        },
                        Throwable::printStackTrace);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(TYPE, PHOTO_TYPE);
                SafeNavigateUtil.navigate(navController, R.id.action_navigation_dashboard_to_LocalFileFragment, bundle);
            }
        });

        binding.ivVideo.setOnClickListener(view -> {
            // The bundle is built before the mode check so the same category argument serves both
            // the DVR and the local destination.
            final Bundle bundle = new Bundle();
            bundle.putString(TYPE, VIDEO_TYPE);
            if (isSelectDvr) {
                if (!NetworkStatusManager.isConnectedDVR()) {
                    ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                    return;
                }
                settingsRepository.enterPlayback().subscribe(bool -> {
                            SafeNavigateUtil.navigate(navController,
                                    R.id.action_navigation_dashboard_to_dvrVideoFragment,
                                    bundle);
                        },
                        Throwable::printStackTrace);
            } else {
                SafeNavigateUtil.navigate(navController, R.id.action_navigation_dashboard_to_LocalFileFragment, bundle);
            }
        });

        binding.ivEvent.setOnClickListener(view -> {
            final Bundle bundle = new Bundle();
            bundle.putString(TYPE, EVENT_TYPE);
            if (isSelectDvr) {
                if (!NetworkStatusManager.isConnectedDVR()) {
                    ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                    return;
                }
                settingsRepository.enterPlayback().subscribe(bool -> {
                            SafeNavigateUtil.navigate(navController,
                                    R.id.action_navigation_dashboard_to_dvrVideoFragment,
                                    bundle);
                        },
                        Throwable::printStackTrace);
            } else {
                SafeNavigateUtil.navigate(navController, R.id.action_navigation_dashboard_to_LocalFileFragment, bundle);
            }
        });

        binding.ivParking.setOnClickListener(view -> {
            final Bundle bundle = new Bundle();
            bundle.putString(TYPE, PARKING_TYPE);
            if (isSelectDvr) {
                if (!NetworkStatusManager.isConnectedDVR()) {
                    ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                    return;
                }
                settingsRepository.enterPlayback().subscribe(bool -> {
                            SafeNavigateUtil.navigate(navController,
                                    R.id.action_navigation_dashboard_to_dvrVideoFragment,
                                    bundle);
                        },
                        Throwable::printStackTrace);
            } else {
                SafeNavigateUtil.navigate(navController, R.id.action_navigation_dashboard_to_LocalFileFragment, bundle);
            }
        });

        binding.ivTimeLpase.setOnClickListener(view -> {
            final Bundle bundle = new Bundle();
            bundle.putString(TYPE, LAPSE_TYPE);
            if (isSelectDvr) {
                if (!NetworkStatusManager.isConnectedDVR()) {
                    ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                    return;
                }
                settingsRepository.enterPlayback().subscribe(bool -> {
                            SafeNavigateUtil.navigate(navController,
                                    R.id.action_navigation_dashboard_to_dvrVideoFragment,
                                    bundle);
                        },
                        Throwable::printStackTrace);
            } else {
                SafeNavigateUtil.navigate(navController, R.id.action_navigation_dashboard_to_LocalFileFragment, bundle);
            }
        });

        // Routes setup through the same click handlers, so styling, placeholders and loading stay
        // in one place. A DVR mode whose recorder is no longer connected falls back to local.
        if (isSelectDvr && NetworkStatusManager.isConnectedDVR()) {
            binding.DVRAlbum.performClick();
        } else {
            binding.LocalAlbum.performClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matters because onCreateView registers again each time the view is
        // rebuilt.
        EventBus.getDefault().unregister(this);
        // Cleared so the fragment keeps no reference to destroyed views; any code touching binding
        // after this point would fail.
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {

    }

    /**
     * 将图片加载为默认
     */
    private void resetImg() {
        // Photo and video categories use different placeholder drawables; all four video
        // categories share one.
        binding.ivPhoto.setImageResource(R.drawable.dvrpic2);
        binding.ivVideo.setImageResource(R.drawable.minivideo2);
        binding.ivEvent.setImageResource(R.drawable.minivideo2);
        binding.ivParking.setImageResource(R.drawable.minivideo2);
        binding.ivTimeLpase.setImageResource(R.drawable.minivideo2);
    }

    /**
     * 加载本地图片
     */
    private void loadLocalImage() {
        // Each call starts loading one category; results arrive asynchronously through the
        // matching LiveData, in no order guaranteed here.
        localFileViewModel.startLoadImageList(GlobalData.getLocalPictureDir());
        localFileViewModel.startLoadVideoList(GlobalData.getLocalVideoDir());
        localFileViewModel.startLoadEventVideoList(GlobalData.getLocalEventVideoDir());
        localFileViewModel.startLoadParkingVideoList(GlobalData.getLocalParkingVideoDir());
        localFileViewModel.startLoadLapseVideoList(GlobalData.getLocalLapseVideoDir());
    }

    private void loadLocalImg(ImageView imageView, File file) {
        // A null entry leaves the current image in place instead of handing Glide a null model.
        if (file == null) return;
        // Glide.with(this) ties the request to this fragment's lifecycle, so loads stop when the
        // fragment is stopped or destroyed.
        Glide.with(this).load(file).into(imageView);
    }
}
