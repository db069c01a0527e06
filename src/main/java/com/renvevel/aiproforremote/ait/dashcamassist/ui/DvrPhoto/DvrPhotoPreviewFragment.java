/*
 * Full-screen photo preview that pages through the file list held in an activity-scoped
 * DvrPhotoViewModel, so it sees whatever list the calling screen stored there. The start page
 * comes from the "position" argument and is reapplied on every list emission, and each page change
 * writes the file's base name into the title bar. Between onCreateView and onDestroyView the
 * fragment is on the default EventBus, turning app foreground and background messages into camera
 * requests to enter or leave playback. The on-screen back button and system back both navigate up
 * the graph.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrPhoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.ResponseStatus;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentViewpagePhotoBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DvrPhotoPreviewFragment extends Fragment {

    private FragmentViewpagePhotoBinding binding;
    private DvrPhotoAdapter dvrPhotoAdapter = new DvrPhotoAdapter();
    private DvrPhotoViewModel mViewModel;
    private ViewPager2 viewPager2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled from the start, so back moves up the navigation graph instead of the default
        // activity back handling; tied to this fragment, so it goes when the preview is closed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment.findNavController(DvrPhotoPreviewFragment.this).navigateUp();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each recreated view registers exactly
        // once.
        EventBus.getDefault().register(this);
        binding = FragmentViewpagePhotoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity rather than this fragment, so this shares the instance, and its
        // currentDvrFiles, with other fragments of the same activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(DvrPhotoViewModel.class);

        // getArguments must not be null here or this throws; a bundle without the key yields page
        // 0.
        int position = getArguments().getInt("position");

        binding.pictureplayerbarBack.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        viewPager2 = binding.pager;
        viewPager2.setAdapter(dvrPhotoAdapter);

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // cannot touch a stale binding.
        mViewModel.currentDvrFiles.observe(getViewLifecycleOwner(), dvrFiles -> {
            dvrPhotoAdapter.submitList(dvrFiles);
            // Jumps without animation, and because it runs on every emission, any later list
            // update moves the pager back to the starting page.
            viewPager2.setCurrentItem(position, false);
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //根据当前pos进行UI更新
                final List<DvrFile> currentList = dvrPhotoAdapter.getItems();
                // Guards against a page index beyond the committed list, e.g. a list of 3 with
                // position 3 is skipped.
                if (currentList.size() > position && null != currentList.get(position)) {
                    DvrFile file = currentList.get(position);
                    if (file != null) {
                        // Keeps the text after the last slash, so "/Photo/a.jpg" becomes "a.jpg";
                        // a name with no slash gives index -1 + 1 = 0 and is shown whole.
                        String name = file.getName().substring(
                                file.getName().lastIndexOf("/") + 1);
                        binding.pictureplayerbarTitle.setText(name);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; priority 100 puts this ahead of lower-priority subscribers to
     * the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        // Matches are exact and case-sensitive, lowercase "foreground" but capitalised
        // "Background"; other messages are ignored.
        if (event.getMessage().equals("foreground")) {
            // A new repository is made per event and the response is discarded, so a failed
            // request goes unnoticed here.
            SettingsRepository repository = new SettingsRepository();
            repository.enterPlayBack(new SettingsRepository.SetPropertyCallBack() {
                @Override
                public void onResponse(ResponseStatus responseStatus) {

                }
            });
        } else if (event.getMessage().equals("Background")) {
            // Same pattern as the foreground branch, with the response likewise ignored.
            SettingsRepository repository = new SettingsRepository();
            repository.exitPlayBack(new SettingsRepository.SetPropertyCallBack() {
                @Override
                public void onResponse(ResponseStatus responseStatus) {

                }
            });
        }
    }

}
