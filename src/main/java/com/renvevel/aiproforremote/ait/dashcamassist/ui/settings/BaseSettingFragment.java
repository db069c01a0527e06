/*
 * Inflates the settings tab's layout and returns its root. The binding object is not kept, because
 * the fragment does nothing else with its views.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentBaseSettingBinding;

/**
 * The Settings tab: hosts CommonSettingFragment, whose navigation actions start from this
 * destination.
 */
public class BaseSettingFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the view, hence false here.
        return FragmentBaseSettingBinding.inflate(inflater, container, false).getRoot();
    }
}
