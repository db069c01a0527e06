/*
 * Displays a help screen whose only behaviour is a back button that pops the navigation stack.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentHelpBinding;

public class HelpFragment extends Fragment {

    private FragmentHelpBinding binding;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);

        // navigateUp returns to the previous destination in the enclosing NavHost's back stack.
        binding.helpActionbarBtnBack.setOnClickListener(view -> {
            NavHostFragment.findNavController(HelpFragment.this).navigateUp();
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released because the fragment instance can outlive its view, and holding the binding
        // would keep destroyed views alive.
        binding = null;
    }
}
