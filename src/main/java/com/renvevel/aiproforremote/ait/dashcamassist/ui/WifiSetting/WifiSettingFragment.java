/*
 * Edits the dashcam's Wi-Fi SSID and password. WifiSettingViewModel loads the current values into
 * the two text fields, and the fields are checked on every edit to enable or dim the confirm
 * button. On confirm, changed values are written through
 * SettingsRepository.modifyWifiSsidPassword. If that succeeds, resetWifi sends a Net reset
 * command, and when the camera reports success a toast is shown and the screen closes.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.WifiSetting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Settings;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentWifiSettingBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;

public class WifiSettingFragment extends Fragment {
    private WifiSettingViewModel mViewModel;
    private FragmentWifiSettingBinding binding;
    private SettingsRepository repo = new SettingsRepository();
    /**
     * These hold the last values loaded from the camera. The confirm handler compares the input
     * with them to skip a write when nothing changed.
     */
    private String originalSsid;
    private String originalPassword;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        mViewModel =
                new ViewModelProvider(this).get(WifiSettingViewModel.class);
        binding = FragmentWifiSettingBinding.inflate(inflater, container, false);
        // A null result means the load produced no setting, so the field keeps its current text.
        // Calling setText also fires the TextWatcher below, so the confirm button's state is
        // recalculated from the loaded values.
        mViewModel.getWifiSsidLiveData().observe(getViewLifecycleOwner(), stringDataResult -> {
            if (stringDataResult.getResult() == null) {
                return;
            }
            binding.etWifiSsid.setText(stringDataResult.getResult().getValue());
            originalSsid = stringDataResult.getResult().getValue();
        });
        mViewModel.getWifiPasswordLiveData().observe(getViewLifecycleOwner(), stringDataResult -> {
            if (stringDataResult.getResult() == null) {
                return;
            }
            binding.etWifiPassword.setText(stringDataResult.getResult().getValue());
            originalPassword = stringDataResult.getResult().getValue();
        });
        binding.wifiActionbarBtnBack.setOnClickListener(view -> {
            NavHostFragment.findNavController(this).navigateUp();
        });
        binding.etWifiSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is fully opaque when enabled and half transparent when disabled. The
                // same check runs for edits to either field, because the rule depends on both.
                if (isBtnConfirmEnabled()) {
                    binding.wifisettingBtnConfirm.setEnabled(true);
                    binding.wifisettingBtnConfirm.setAlpha(1);
                }else {
                    binding.wifisettingBtnConfirm.setEnabled(false);
                    binding.wifisettingBtnConfirm.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This duplicates the SSID watcher so that a password edit re-evaluates the same two-field
        // rule.
        binding.etWifiPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isBtnConfirmEnabled()) {
                    binding.wifisettingBtnConfirm.setEnabled(true);
                    binding.wifisettingBtnConfirm.setAlpha(1);
                }else {
                    binding.wifisettingBtnConfirm.setEnabled(false);
                    binding.wifisettingBtnConfirm.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.wifisettingBtnConfirm.setOnClickListener(view -> {
            String inputSsid = binding.etWifiSsid.getText().toString();
            String inputPassword = binding.etWifiPassword.getText().toString();
            // When both inputs equal the loaded values, no request is sent and the button just
            // stays enabled. If a value was never loaded, its original is null, so equals returns
            // false and the write goes ahead.
            if (inputSsid.equals(originalSsid) && inputPassword.equals(originalPassword)) {
                binding.wifisettingBtnConfirm.setEnabled(true);
            } else {
                // On success the Wi-Fi reset follows. A false result or an error shows a failure
                // toast.
                repo.modifyWifiSsidPassword(inputSsid, inputPassword)
                        .subscribe((success) -> {
                            if (success) {
                                // The reset is sent only after the camera confirms the new SSID
                                // and password.
                                resetWifi();
                            } else {
                                ToastManager.showShort(requireContext(), R.string.message_setting_failed);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            ToastManager.showShort(requireContext(), R.string.message_setting_failed);
                        });
            }
        });
        return binding.getRoot();
    }

    /**
     * Requires a non-empty SSID and a password of at least 8 characters. For example, "cam" with a
     * 7-character password is rejected, while the same SSID with an 8-character password is
     * accepted.
     */
    private boolean isBtnConfirmEnabled() {
        String wifiSsid = binding.etWifiSsid.getText().toString();
        String wifiPassword = binding.etWifiPassword.getText().toString();
        return !wifiSsid.equals("") && wifiPassword.length() >= 8;
    }
    /**
     * Sends the Net setting with value "reset". Only a successful response produces feedback; a
     * failed response does nothing.
     */
    public void resetWifi() {
        Settings settings = new Settings("Net", "reset");
        repo.setProperty(settings, responseStatus -> {
            if (responseStatus.isSuccess()) {
                // The toast and the navigation are moved onto the UI thread, because the
                // repository callback is not assumed to run there.
                requireActivity().runOnUiThread(() -> {
                    ToastManager.showShort(getActivity(), R.string.tip_wifi_change_succeed);
                    NavHostFragment.findNavController(this).navigateUp();
                });
            }
        });
    }

}
