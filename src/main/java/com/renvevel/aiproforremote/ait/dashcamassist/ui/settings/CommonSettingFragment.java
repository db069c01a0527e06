/*
 * Renders a dashcam's settings screen and sends the user's changes back to the camera. Current
 * values are requested through an activity-scoped view model. They come back as a SettingUi on
 * LiveData, and the observer copies each non-null field into its checkbox or radio group. Every
 * control click builds a fresh SettingUi with only the field it changes set, and passes it to the
 * view model's setProperty. Result LiveData then drives the success or failure toasts. Fetching
 * happens on resume and whenever the network reconnects, but only while NetworkStatusManager
 * reports a DVR connection. Which rows are shown depends on the capabilities and concrete class of
 * the device held by DeviceManager.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.Application;
import com.renvevel.aiproforremote.ait.dashcamassist.MainViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.SettingUi;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentSettingsBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam1015;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam21820;
import com.renvevel.aiproforremote.ait.dashcamassist.listener.OnCustomClickListener;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.viewmodel.CommonSettingViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.MmkvUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * The fragment holds no setting values itself: widget state comes from the view model's observer
 * or from the user's click, and each click is forwarded at once.
 */
public class CommonSettingFragment extends Fragment {

    /**
     * Created in onCreateView before initView and initModel run, since both dereference it; every
     * listener and observer below reads widgets through it.
     */
    private FragmentSettingsBinding binding;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance other fragments of
     * that activity get, and it outlives this fragment's view.
     */
    private CommonSettingViewModel viewModel;
    private MainViewModel mainViewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Listeners are attached before observers, so a value the observer pushes into a widget
        // via setChecked does not go through a click listener and is not sent back to the device.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        initView();
        initModel();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so reconnect callbacks only fire while this
        // view and its binding exist.
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the phone is not on the camera's network; the observer also drops updates
        // in that state, so widgets keep whatever they last showed.
        if (NetworkStatusManager.isConnectedDVR()) {
            requestAllData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
    }

    /**
     * onDisconnected does nothing, so widgets keep their last values after a drop. onConnected
     * fires for any network type, and the isConnectedDVR check limits refreshes to the camera's
     * network.
     */
    NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {

        @Override
        public void onDisconnected() {

        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (NetworkStatusManager.isConnectedDVR()) {
                requestAllData();
            }
        }
    };

    private void initModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(CommonSettingViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Fields left null in the incoming SettingUi leave their widgets untouched, so a partial
        // update only changes the controls it carries.
        viewModel.getCurrentSettingUiLiveData().observe(getViewLifecycleOwner(), settingUi -> {
            // Drops the update entirely when not connected to the DVR, even if the view model
            // still holds older values.
            if (settingUi == null || !NetworkStatusManager.isConnectedDVR()) {
                return;
            }
            if (settingUi.recordSoundSwitch != null) {
                binding.cbSound.setChecked(settingUi.recordSoundSwitch);
            }
            if (settingUi.recordLength != null) {
                // Indexes match the handlers in initView: recordLength 1 checks only
                // rbRecordDuration2. A value outside 0 to 2 unchecks all three.
                binding.rbRecordDuration1.setChecked(settingUi.recordLength == 0);
                binding.rbRecordDuration2.setChecked(settingUi.recordLength == 1);
                binding.rbRecordDuration3.setChecked(settingUi.recordLength == 2);
            }
            if (settingUi.volume != null) {
                // Volume 0 to 3 maps to close, low, mid and high, the same indexes onVolumeChange
                // sends; knock sensitivity below uses the same four-step scale.
                binding.rbVolumeClose.setChecked(settingUi.volume == 0);
                binding.rbVolumeLow.setChecked(settingUi.volume == 1);
                binding.rbVolumeMid.setChecked(settingUi.volume == 2);
                binding.rbVolumeHigh.setChecked(settingUi.volume == 3);
            }
            if (settingUi.knockSensitive != null) {
                binding.rbGSensorClose.setChecked(settingUi.knockSensitive == 0);
                binding.rbGSensorLow.setChecked(settingUi.knockSensitive == 1);
                binding.rbGSensorMid.setChecked(settingUi.knockSensitive == 2);
                binding.rbGSensorHigh.setChecked(settingUi.knockSensitive == 3);
            }
            if (settingUi.timeLapseSwitch != null) {
                binding.cbTimeLapse.setChecked(settingUi.timeLapseSwitch);
            }
            if (settingUi.adasSwitch != null) {
                binding.cbADAS.setChecked(settingUi.adasSwitch);
            }
            if (settingUi.resolutionSwitch != null) {
                // The scale runs from high to low, so 0 checks rbResolutionHigh and 2 checks
                // rbResolutionLow, matching the indexes passed by the resolution click handlers.
                binding.rbResolutionHigh.setChecked(settingUi.resolutionSwitch == 0);
                binding.rbResolutionMid.setChecked(settingUi.resolutionSwitch == 1);
                binding.rbResolutionLow.setChecked(settingUi.resolutionSwitch == 2);
            }
            if (settingUi.parkingSwitch != null) {
                binding.cbParking.setChecked(settingUi.parkingSwitch);
            }
            if (settingUi.language != null) {
                // The boolean means English when true and Vietnamese when false, which is how
                // onLanguageChange encodes it.
                binding.rbLanguageEnglish.setChecked(settingUi.language);
                binding.rbLanguageVietnamese.setChecked(!settingUi.language);
            }
            if (settingUi.timeLapsePowerOff != null) {
                // Indexes 0 to 3 correspond to the 12, 24, 48 and 72 widgets, matching
                // onTimeLapsePowerOffChange.
                binding.rbTimeLapse12.setChecked(settingUi.timeLapsePowerOff == 0);
                binding.rbTimeLapse24.setChecked(settingUi.timeLapsePowerOff == 1);
                binding.rbTimeLapse48.setChecked(settingUi.timeLapsePowerOff == 2);
                binding.rbTimeLapse72.setChecked(settingUi.timeLapsePowerOff == 3);
            }
        });
        // A single result stream serves every setProperty call, so the toast does not say which
        // setting succeeded or failed.
        viewModel.setPropertyResult.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                ToastManager.showShort(Application.getContext(), getString(R.string.message_setting_succeed));
            } else {
                ToastManager.showShort(Application.getContext(), getString(R.string.message_setting_failed));
            }
        });
        // The outcome of the time sync sent from tvSyncTime's click is reported here.
        viewModel.setTimeResult.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                ToastManager.showShort(requireContext(), getString(R.string.set_time_success));
            } else {
                ToastManager.showShort(requireContext(), getString(R.string.set_time_failed));
            }
        });
        viewModel.formatResult.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                ToastManager.showShort(requireContext(), getString(R.string.format_success));
            } else {
                ToastManager.showShort(requireContext(), getString(R.string.format_failed));
            }
        });
        viewModel.factoryResetResult.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                ToastManager.showShort(requireContext(), getString(R.string.factory_success));
            } else {
                ToastManager.showShort(requireContext(), getString(R.string.factory_failed));
            }
        });
    }

    /**
     * Returns at once; the values arrive later through getCurrentSettingUiLiveData and are
     * rendered by the observer in initModel.
     */
    public void requestAllData() {
        viewModel.getAllProperty();
    }

    /**
     * Each setting control sends only its own field. For checkboxes the handler reads isChecked,
     * which Android's CompoundButton has already toggled by the time the click callback runs.
     */
    private void initView() {
        // Visibility is set before listeners are attached; hidden rows still get their listeners.
        initViewVisibility();
        binding.cbSound.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onRecordMicChange();
            }
        });
        binding.rbRecordDuration1.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onRecordRecordDurationChange(0);
            }
        });
        binding.rbRecordDuration2.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onRecordRecordDurationChange(1);
            }
        });
        binding.rbRecordDuration3.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onRecordRecordDurationChange(2);
            }
        });
        binding.rbGSensorClose.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onGSensorChange(0);
            }
        });
        binding.rbGSensorLow.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onGSensorChange(1);
            }
        });
        binding.rbGSensorMid.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onGSensorChange(2);
            }
        });
        binding.rbGSensorHigh.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onGSensorChange(3);
            }
        });
        binding.rbVolumeClose.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onVolumeChange(0);
            }
        });
        binding.rbVolumeLow.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onVolumeChange(1);
            }
        });
        binding.rbVolumeMid.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onVolumeChange(2);
            }
        });
        binding.rbVolumeHigh.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onVolumeChange(3);
            }
        });
        binding.cbTimeLapse.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onTimeLapse();
            }
        });
        binding.cbParking.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onParkingMonitorChange();
            }
        });
        binding.cbADAS.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onAdasChange();
            }
        });
        binding.tvSyncTime.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                // Uses the phone's current local time at the moment of the click.
                Date time = Calendar.getInstance().getTime();
                viewModel.setTime(time);
            }
        });
        // Returning true consumes the long press, so the short-click sync does not also run and
        // the user lands on the separate time screen instead.
        binding.tvSyncTime.setOnLongClickListener(v -> {
            NavHostFragment.findNavController(CommonSettingFragment.this).navigate(R.id.action_BaseSettingFragment_to_syncTimeFragment, null);
            return true;
        });
        binding.rlWifi.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                NavHostFragment.findNavController(CommonSettingFragment.this).navigate(R.id.action_BaseSettingFragment_to_wifiSettingFragment, null);
            }
        });
        binding.rlAbout.setOnClickListener(v -> {
            NavHostFragment.findNavController(CommonSettingFragment.this).navigate(R.id.action_BaseSettingFragment_to_aboutFragment, null);
        });
        binding.rlHelp.setOnClickListener(v -> {
            NavHostFragment.findNavController(CommonSettingFragment.this).navigate(R.id.action_BaseSettingFragment_to_helpFragment, null);
        });
        binding.btFormat.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                // The SD card is formatted only from the positive button; cancel just dismisses.
                // The result comes back through formatResult.
                new MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.formatTF)
                        .setMessage(R.string.tip_sure)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dialog.cancel();
                        })
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            viewModel.formatSdCard();
                        })
                        .show();
            }
        });
        binding.rlResetFactory.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                new MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.reset)
                        .setMessage(R.string.tip_sure)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            dialog.cancel();
                        })
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            // Factory reset is handed to CommonUtil.runWithIoThread, unlike
                            // formatSdCard, which is called on the main thread; its outcome
                            // arrives via factoryResetResult.
                            CommonUtil.runWithIoThread(() -> {
                                viewModel.factoryReset();
                            });
                        })
                        .show();
            }
        });
        binding.rlOta.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                NavHostFragment.findNavController(CommonSettingFragment.this).navigate(R.id.action_BaseSettingFragment_to_firmwareUpdateFragment);
            }
        });
        binding.rbResolutionLow.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onResolutionChange(2);
            }
        });
        binding.rbResolutionMid.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onResolutionChange(1);
            }
        });
        binding.rbResolutionHigh.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onResolutionChange(0);
            }
        });
        binding.rbLanguageEnglish.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onLanguageChange();
            }
        });
        binding.rbLanguageVietnamese.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onLanguageChange();
            }
        });
        // This preference lives only in local MMKV storage under this key, not on the camera. The
        // observer never refreshes it, and a click saves it even when no DVR is connected.
        binding.cbLocalPlayer.setChecked(MmkvUtil.decodeBoolean("KEY_USE_LOCAL_PLAYER"));
        binding.cbLocalPlayer.setOnClickListener(v -> {
            MmkvUtil.encode("KEY_USE_LOCAL_PLAYER", binding.cbLocalPlayer.isChecked());
        });
        binding.rbTimeLapse12.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onTimeLapsePowerOffChange(0);
            }
        });
        binding.rbTimeLapse24.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onTimeLapsePowerOffChange(1);
            }
        });
        binding.rbTimeLapse48.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onTimeLapsePowerOffChange(2);
            }
        });
        binding.rbTimeLapse72.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                onTimeLapsePowerOffChange(3);
            }
        });
    }

    /**
     * Index 0 to 3 is the position of the chosen 12, 24, 48 or 72 button, the same scale the
     * observer uses to check them.
     */
    public void onTimeLapsePowerOffChange(int index) {
        SettingUi settingUi = new SettingUi();
        settingUi.timeLapsePowerOff = index;
        viewModel.setProperty(settingUi);
    }

    /**
     * Both language buttons call this, and only the English button's state is read. A click on
     * Vietnamese leaves English unchecked, so false is sent.
     */
    private void onLanguageChange() {
        SettingUi settingUi = new SettingUi();
        settingUi.language = binding.rbLanguageEnglish.isChecked();
        viewModel.setProperty(settingUi);
    }

    /**
     * The checkbox state read here is the new one after the click toggled it.
     */
    private void onRecordMicChange() {
        SettingUi settingUi = new SettingUi();
        settingUi.recordSoundSwitch = binding.cbSound.isChecked();
        viewModel.setProperty(settingUi);
    }

    /**
     * Index 0 to 2 follows rbRecordDuration1 to rbRecordDuration3; the observer maps recordLength
     * back the same way.
     */
    private void onRecordRecordDurationChange(int index) {
        SettingUi settingUi = new SettingUi();
        settingUi.recordLength = index;
        viewModel.setProperty(settingUi);
    }

    /**
     * Index 0 means the close button, and 1 to 3 the low, mid and high buttons.
     */
    private void onGSensorChange(int index) {
        SettingUi settingUi = new SettingUi();
        settingUi.knockSensitive = index;
        viewModel.setProperty(settingUi);
    }

    /**
     * Same 0 to 3 scale as the g-sensor: close, low, mid, high.
     */
    private void onVolumeChange(int index) {
        SettingUi settingUi = new SettingUi();
        settingUi.volume = index;
        viewModel.setProperty(settingUi);
    }

    /**
     * Sends only the on/off state; the power-off delay is a separate field set by
     * onTimeLapsePowerOffChange.
     */
    private void onTimeLapse() {
        SettingUi settingUi = new SettingUi();
        settingUi.timeLapseSwitch = binding.cbTimeLapse.isChecked();
        viewModel.setProperty(settingUi);
    }

    /**
     * The parking row may be hidden by initViewVisibility, but this handler only runs when the
     * user can click it.
     */
    private void onParkingMonitorChange() {
        SettingUi settingUi = new SettingUi();
        settingUi.parkingSwitch = binding.cbParking.isChecked();
        viewModel.setProperty(settingUi);
    }

    /**
     * Sends the ADAS checkbox's post-click state as adasSwitch.
     */
    private void onAdasChange() {
        SettingUi settingUi = new SettingUi();
        settingUi.adasSwitch = binding.cbADAS.isChecked();
        viewModel.setProperty(settingUi);
    }

    /**
     * Index 0 is high and 2 is low, the reverse of the button order in the layout listeners.
     */
    private void onResolutionChange(int index) {
        SettingUi settingUi = new SettingUi();
        settingUi.resolutionSwitch = index;
        viewModel.setProperty(settingUi);
    }

    /**
     * Runs once, when the view is created, using the device DeviceManager holds at that time; a
     * device change later is not reflected until the view is created again. Resolution and
     * language rows depend on the device's concrete class, not on a capability flag.
     */
    private void initViewVisibility() {
        if (DeviceManager.getInstance().getDevice().isSupportOta()) {
            binding.rlOta.setVisibility(View.VISIBLE);
        } else {
            binding.rlOta.setVisibility(View.GONE);
        }
        if (DeviceManager.getInstance().getDevice().isSupportParking()) {
            binding.rlParking.setVisibility(View.VISIBLE);
        } else {
            binding.rlParking.setVisibility(View.GONE);
        }
        if (DeviceManager.getInstance().getDevice().isSupportTimeLapse()) {
            binding.rlTimeLapse.setVisibility(View.VISIBLE);
        } else {
            binding.rlTimeLapse.setVisibility(View.GONE);
        }
        if (DeviceManager.getInstance().getDevice() instanceof DashCam1015) {
            binding.rlResolution.setVisibility(View.VISIBLE);
        } else {
            binding.rlResolution.setVisibility(View.GONE);
        }
        if (DeviceManager.getInstance().getDevice() instanceof DashCam21820) {
            binding.rlLanguage.setVisibility(View.VISIBLE);
        } else {
            binding.rlLanguage.setVisibility(View.GONE);
        }
    }

}
