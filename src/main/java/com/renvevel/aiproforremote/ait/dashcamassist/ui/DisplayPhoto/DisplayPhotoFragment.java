/*
 * Shows the image files held by the activity-scoped LocalFileViewModel in a ViewPager2, one page
 * per file, and titles each page with its file name. initView sets up the adapter and the page
 * callback, and initData then feeds the image list into both the adapter and a local copy. The
 * page callback reads that copy by position, so the list observer has to fill it before a page is
 * selected. The selected-position observer moves the pager to the page chosen before this screen
 * opened.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DisplayPhoto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentDisplayPhotoBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile.LocalFileViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayPhotoFragment extends Fragment {
    private FragmentDisplayPhotoBinding binding;
    private LocalFileViewModel localFileViewModel;
    private DisplayPhotoAdapter adapter;
    private List<File> fileList = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable toolbarHideTask = new Runnable() {
        @Override public void run() {
            if (binding != null) {
                binding.rlToolbar.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDisplayPhotoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initData, because the list observer hands each new list to
        // it.
        initView();
        initData();
    }

    private void initView() {
        binding.pictureplayerbarBack.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).navigateUp();
        });

        adapter = new DisplayPhotoAdapter();
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The regex removes everything from the first dot onward, so "IMG_0001.jpg"
                // becomes "IMG_0001" and "a.b.jpg" becomes "a".
                binding.pictureplayerbarTitle.setText(fileList.get(position).getName().replaceAll("[.].*", ""));
            }
        });
    }

    private void initData() {
        // Scoped to the activity, so this is the same instance whose list and position were set on
        // the previous screen.
        localFileViewModel = new ViewModelProvider(requireActivity()).get(LocalFileViewModel.class);
        localFileViewModel.getImageListLivedata().observe(getViewLifecycleOwner(), files -> {
            // A copy is kept here because the page callback looks up titles by position and has no
            // other access to the list.
            fileList.clear();
            fileList.addAll(files);
            adapter.setFileList(files);
        });
        localFileViewModel.getImageSelectedPositionLiveData().observe(getViewLifecycleOwner(), index -> {
            // The index is the page position in the list above. Jumps there without scrolling
            // through the pages before it, as the pager is not laid out yet.
            binding.viewpager.setCurrentItem(index, false);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any posted work before the binding goes away.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }
}
