/*
 * Shows the app name and version and, when a dashcam is connected, its firmware version.
 * onCreateView only inflates the binding. The rest of the wiring happens in onViewCreated, which
 * requests the firmware version from AboutViewModel and shows each posted value.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentAboutBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.blankj.utilcode.util.AppUtils;

public class AboutFragment extends Fragment {
    private AboutViewModel mViewModel;
    private FragmentAboutBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentAboutBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        binding.aboutActionbarBtnBack.setOnClickListener(v -> {
            NavHostFragment.findNavController(AboutFragment.this).navigateUp();
        });
        // The firmware request is made only while connected to the camera; otherwise tvFwVer keeps
        // its layout text.
        if(NetworkStatusManager.isConnectedDVR())
            mViewModel.loadFirmwareVersion();
        // The observer prefixes each posted version with the localized Firmware_version label.
        mViewModel.getFirmwareVersion().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String firmwareVersion) {
                    binding.tvFwVer.setText(getResources().getString(R.string.Firmware_version)+firmwareVersion);
            }
        });
        // The app name and version name are joined with two spaces.
        String app_version = getResources().getString(R.string.app_name)+"  "+ AppUtils.getAppVersionName();
        binding.tvVersion.setText(app_version);

    }
}
