/*
 * Shows the live video stream from a connected dashcam, along with the controls around it. Network
 * callbacks, onResume and a confirmed camera switch all lead to play(). play() picks the front or
 * rear RTSP URL from isFrontCam and starts the embedded VLC player, or shows the disconnected tip
 * if there is no DVR connection. Orientation requests from the fullscreen, back and bar-back
 * controls arrive in onConfigurationChanged, which swaps between the normal and fullscreen
 * layouts. Recording state arrives as EventBus messages that start or stop a blinking REC badge.
 * Photo and camera-switch requests go to the device through the settings repository and the
 * activity-scoped LiveViewModel.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.live;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.ResponseStatus;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentLiveBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.player.VlcPlayerFragment;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.videolan.libvlc.MediaPlayer;

public class LiveFragment extends Fragment {
    /**
     * Milliseconds that a tapped-open toolbar stays visible before toolbarHideTask hides it again.
     */
    private static final int TOOL_BAR_SHOW_TIME = 5000;
    private FragmentLiveBinding binding;
    private LiveViewModel liveViewModel;
    /**
     * Runs on the main thread and is shared by the play() retries, the toolbar auto-hide and the
     * delayed rear-camera check; onDestroyView drops every post still pending on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private VlcPlayerFragment playerFragment;
    /**
     * Decides which URL getRtspUrl returns; it flips only in switchCamera, after the device has
     * confirmed the switch.
     */
    private boolean isFrontCam = true;
    /**
     * Copy of the wrapper's normal layout params, taken in initView; closeFullscreen puts it back
     * after fullscreen() has replaced them.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    private SettingsRepository settingsRepository = SettingsRepository.getInstance();

    private FragmentActivity activity;
    private ObjectAnimator oaRec;

    private final NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            showDisconnectedDvrUi();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // A connection alone is not enough: the stream restarts only if the network is the DVR
            // and the fragment is resumed. Otherwise onResume starts it later.
            if (NetworkStatusManager.isConnectedDVR()) {
                showConnectedDvrUi();
                if (isResumed()) {
                    play();
                }
            } else {
                showDisconnectedDvrUi();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so later callbacks, such as the photo result and orientation requests, can reach
        // the activity without calling requireActivity.
        activity = requireActivity();

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // In case of full screen, exit full screen first;
                // otherwise, exit the app.
                if (binding.takePhotoBtnFullscreen.getVisibility() == View.VISIBLE) {
                    // fullscreen() shows the fullscreen photo button and closeFullscreen() hides
                    // it, so its visibility acts as the fullscreen flag; asking for portrait leads
                    // to onConfigurationChanged restoring the normal layout.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    requireActivity().finish();
                }
            }
        };
        // Passing this fragment as lifecycle owner ties the callback to the fragment's lifecycle
        // instead of leaving it registered forever.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(this, onBackPressedCallback);
    }

    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Registered here and unregistered in onDestroyView, so onReceiveEvent only runs while
        // binding is set.
        EventBus.getDefault().register(this);
        binding = FragmentLiveBinding.inflate(inflater, container, false);
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);
        return binding.getRoot();
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player fragment is hosted inside the livePlayer container and is fetched from it
        // here.
        playerFragment = binding.livePlayer.getFragment();

        // Scoped to the activity, so the view model, and any switch request in flight, outlive
        // this view.
        liveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);

        initView();

        binding.toolbar.setRightTextClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (!NetworkStatusManager.isConnectedDVR()) {
                    ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
                    return;
                }
                // The switch control stays disabled, with the spinner showing, until
                // switchCameraResult arrives; this stops a second request from overlapping the
                // first.
                binding.toolbar.setRightTextEnable(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                if (isFrontCam) {
                    // Asks for the opposite of the current camera; isFrontCam itself is left alone
                    // until the switch succeeds.
                    liveViewModel.switchCamara("rear");
                } else {
                    liveViewModel.switchCamara("front");
                }
            }
        });
        // Checks rear-camera support after the same 3000 ms that play() waits while the device is
        // still an UnknownDevice; showConnectedDvrUi repeats the same check.
        handler.postDelayed(() -> {
                    if (DeviceManager.getInstance().getDevice().isSupportRearCam()) {
                        binding.toolbar.setRightTextVisibility(View.VISIBLE);
                    } else {
                        binding.toolbar.setRightTextVisibility(View.GONE);
                    }
                },
                3000);
        // Both outcomes re-enable the switch control and hide the spinner; only a true result
        // flips the camera and restarts playback.
        liveViewModel.switchCameraResult.observe(getViewLifecycleOwner(), b -> {
            binding.toolbar.setRightTextEnable(true);
            binding.progressBar.setVisibility(View.GONE);
            if (b) {
                switchCamera();
            } else {
                ToastManager.showShort(getContext(), R.string.no_rear_tip);
            }
        });
        playerFragment.setEventListener(event -> {
            switch (event.type) {
                case MediaPlayer.Event.Buffering:
                    // Buffering reports a percentage, and the spinner stays visible until it
                    // reaches exactly 100.
                    if (event.getBuffering() == 100f) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case MediaPlayer.Event.Playing:
                    binding.progressBar.setVisibility(View.GONE);
                    break;
                case MediaPlayer.Event.EncounteredError:
                    binding.progressBar.setVisibility(View.GONE);
                    ToastUtils.showLong("Play Error");
                    LogUtils.e("player error");
                    break;
            }
        });
        // oaRec is used by onPause, showDisconnectedDvrUi and onReceiveEvent, so it must exist
        // before any of them can run.
        initOaRecStatus();
    }

    private void initOaRecStatus() {
        // Fades the REC badge from opaque to clear over 1000 ms, then plays in reverse with no
        // end. The result is a two-second blink cycle that runs until it is cancelled.
        oaRec = ObjectAnimator.ofFloat(binding.clRec, "alpha", 1, 0.0f).setDuration(1000);
        oaRec.setRepeatMode(ValueAnimator.REVERSE);
        oaRec.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void initView() {
        // Copied before any fullscreen change can overwrite the wrapper's params.
        layoutParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) binding.flWrapper.getLayoutParams());
        // Only the orientation is requested here; the layout swap itself happens in
        // onConfigurationChanged.
        binding.fullscreenBtn.setOnClickListener(v -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        binding.pictureplayerbarBack.setOnClickListener(view -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        binding.takePhotoBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                takePhoto();
            }
        });
        binding.takePhotoBtnFullscreen.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                takePhoto();
            }
        });
        binding.flPlaceholder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A tap counts only when the finger is lifted, and returning true consumes the
                // whole gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Cancels any pending hide so an older timer cannot cut short a new 5000 ms
                    // window.
                    handler.removeCallbacks(toolbarHideTask);
                    if (binding != null) {
                        // Acts only in fullscreen, where the normal photo button is GONE. A tap
                        // while the toolbar is hidden shows it and schedules the auto-hide; any
                        // other tap hides it.
                        if (binding.rlToolbar.getVisibility() == View.GONE && binding.takePhotoBtn.getVisibility() == View.GONE) {
                            binding.rlToolbar.setVisibility(View.VISIBLE);
                            handler.postDelayed(toolbarHideTask, TOOL_BAR_SHOW_TIME);
                        } else {
                            binding.rlToolbar.setVisibility(View.GONE);
                        }
                    }
                }

                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the stream again each time the fragment comes back to the foreground.
        play();
    }

    private void play() {
        // While the device is still unknown, play() retries every 3000 ms. The retries stop once
        // the device is identified or onDestroyView clears the handler.
        if (DeviceManager.getInstance().getDevice() instanceof UnknownDevice) {
            handler.postDelayed(this::play, 3000);
            return;
        }
        if (NetworkStatusManager.isConnectedDVR()) {
            String urlPath = getRtspUrl();
            playerFragment.startPlayFromUrl(urlPath);
            showConnectedDvrUi();
        } else {
            showDisconnectedDvrUi();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the badge and stops the blink; the next IS_RECORDING event starts both again.
        binding.clRec.setVisibility(View.GONE);
        oaRec.cancel();
    }

    private void showConnectedDvrUi() {
        binding.tvConnectTip.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        // The camera-switch text shows only for devices that report rear-camera support.
        if (DeviceManager.getInstance().getDevice().isSupportRearCam()) {
            binding.toolbar.setRightTextVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setRightTextVisibility(View.GONE);
        }
    }

    private void showDisconnectedDvrUi() {
        binding.tvConnectTip.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        if (oaRec.isRunning()) {
            oaRec.cancel();
        }
        binding.clRec.setVisibility(View.GONE);
    }

    private void switchCamera() {
        // Runs only after the device has confirmed the switch, so the next play() loads the other
        // camera's URL.
        isFrontCam = !isFrontCam;
        play();
    }

    private void takePhoto() {
        // With no DVR connection, no request is sent and only the not-connected tip is shown.
        if (!NetworkStatusManager.isConnectedDVR()) {
            ToastManager.showShort(requireContext(), R.string.tip_dvr_not_connect);
            return;
        }
        settingsRepository.takePhotos(new SettingsRepository.SetPropertyCallBack() {
            @Override
            public void onResponse(ResponseStatus responseStatus) {
                // The result is handed to the UI thread before showing a toast, through the
                // activity held since onCreate, so it also shows once this screen is left.
                activity.runOnUiThread(() -> {
                    if (responseStatus.isSuccess()) {
                        ToastManager.showShort(activity, activity.getString(R.string.tip_remote_photo_success));
                    } else {
                        ToastManager.showShort(activity, activity.getString(R.string.tip_remote_photo_failure));
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusMessage eventBusMessage) {
        // Messages are matched by exact string; anything other than these two is ignored.
        if (eventBusMessage.getMessage().equals("IS_RECORDING")) {
            binding.clRec.setVisibility(View.VISIBLE);
            // The isRunning check stops repeated recording events from restarting the blink at
            // full opacity.
            if (!oaRec.isRunning()) {
                oaRec.start();
            }
        } else if (eventBusMessage.getMessage().equals("IS_NOT_RECORDING")) {
            if (oaRec.isRunning()) {
                oaRec.cancel();
            }
            binding.clRec.setVisibility(View.GONE);
        }
    }

    private void fullscreen() {
        // Hides the status and navigation bars in immersive mode while in landscape.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.findViewById(R.id.nav_view).setVisibility(View.GONE);
        // Replaces the constraint params with plain ones that have width 0 and full height;
        // closeFullscreen restores the saved copy.
        binding.flWrapper.setLayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.fullscreenBtn.setVisibility(View.GONE);
        binding.rlToolbar.setVisibility(View.VISIBLE);
        binding.takePhotoBtn.setVisibility(View.GONE);
        binding.takePhotoBtnFullscreen.setVisibility(View.VISIBLE);
        // The toolbar starts visible in fullscreen and hides itself after 5000 ms unless a tap
        // reschedules it.
        handler.postDelayed(toolbarHideTask, TOOL_BAR_SHOW_TIME);
    }

    private final Runnable toolbarHideTask = new Runnable() {
        @Override
        public void run() {
            // Checked because onDestroyView sets binding to null.
            if (binding != null) {
                binding.rlToolbar.setVisibility(View.GONE);
            }
        }
    };

    private void closeFullscreen() {
        // Brings the system bars back, undoing the flags set in fullscreen().
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        activity.findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
        binding.flWrapper.setLayoutParams(layoutParams);
        binding.rlToolbar.setVisibility(View.GONE);
        binding.fullscreenBtn.setVisibility(View.VISIBLE);
        binding.takePhotoBtn.setVisibility(View.VISIBLE);
        binding.takePhotoBtnFullscreen.setVisibility(View.GONE);
    }

    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including an undefined one, restores the normal
        // layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreen();
        } else {
            closeFullscreen();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending post: play() retries, toolbar hides and the
        // rear-camera check.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
        // Cleared last, after the listeners that use it have been removed.
        binding = null;
    }

    /**
     * Reads the current device on each call, so the URL follows whichever device DeviceManager
     * holds at that moment.
     */
    private String getRtspUrl() {
        if (isFrontCam) {
            return DeviceManager.getInstance().getDevice().getRtspFrontUrl();
        } else {
            return DeviceManager.getInstance().getDevice().getRtspRearUrl();
        }
    }
}
