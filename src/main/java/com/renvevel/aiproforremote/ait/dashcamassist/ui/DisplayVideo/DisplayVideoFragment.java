/*
 * Plays either local video files or dashcam files streamed over HTTP in an embedded
 * ExoPlayerFragment, picking the source from the "type" argument. The file lists come from two
 * activity-scoped view models. A selected-index LiveData picks which file plays, and the previous
 * and next buttons post neighbouring indices back into that same LiveData. Player state and
 * progress callbacks update the play icon, the seek bar and the time labels, and they set the
 * isPlaying and isFinish flags that the play button reads. A tap on the root view toggles the
 * toolbar and controls, which hide again after five seconds. onCreateView inflates the binding and
 * wires the listeners before onViewCreated subscribes to data.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DisplayVideo;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentDisplayVideoBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.player.ExoPlayerFragment;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrVideo.DvrVideoViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile.LocalFileViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayVideoFragment extends Fragment {
    private static final String TAG = DisplayVideoFragment.class.getSimpleName();
    private FragmentDisplayVideoBinding binding;
    private LocalFileViewModel localFileViewModel;
    private DvrVideoViewModel dvrVideoViewModel;
    private final List<File> fileList = new ArrayList<>();
    private final List<DvrFile> dvrFileList = new ArrayList<>();
    /**
     * Indexes whichever list matches type; only the selection observers change it.
     */
    private int currentFileIndex = 0;
    /**
     * isPlaying follows the player state. isFinish becomes true after playback ends, so the next
     * play press reloads the file instead of resuming.
     */
    private boolean isPlaying, isFinish;
    public static final String TYPE = "type";
    public static final String DISPLAY_LOCAL_FILE = "LocalFile";
    public static final String DISPLAY_DVR_FILE = "DvrFile";
    /**
     * Stays on local files when no arguments are passed.
     */
    private String type = DISPLAY_LOCAL_FILE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final int TOOL_BAR_SHOW_TIME = 5 * 1000;
    private final Runnable toolbarHideTask = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                binding.rlToolbar.setVisibility(View.GONE);
                binding.rlControl.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so the system back press navigates up
        // only while this fragment is alive.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        if (getArguments() != null) {
            type = getArguments().getString(TYPE, DISPLAY_LOCAL_FILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDisplayVideoBinding.inflate(inflater, container, false);
        // Listeners and the first auto-hide timer are set here. The view models they use are
        // assigned later in initData, before any click can arrive.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.player.removeAllViewsInLayout();
        super.onDestroyView();
        // Cancels the hide timer and any posted player UI updates before the binding is cleared.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared again because player callbacks can still post after the view is gone; each
        // posted block also checks for a null binding.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        binding.pictureplayerbarBack.setOnClickListener(v -> back());
        binding.getRoot().setOnClickListener(view -> {
            // A pending hide is cancelled first, so an old timer cannot hide bars that were just
            // shown again.
            handler.removeCallbacks(toolbarHideTask);
            if (binding != null) {
                if (binding.rlToolbar.getVisibility() == View.GONE) {
                    binding.rlToolbar.setVisibility(View.VISIBLE);
                    binding.rlControl.setVisibility(View.VISIBLE);
                    // Showing starts a new five-second timer; hiding right away sets none.
                    handler.postDelayed(toolbarHideTask, TOOL_BAR_SHOW_TIME);
                } else {
                    binding.rlToolbar.setVisibility(View.GONE);
                    binding.rlControl.setVisibility(View.GONE);
                }
            }
        });
        binding.ivPlaOrPause2.setOnClickListener(v -> {
            if (isPlaying) {
                ((ExoPlayerFragment) binding.player.getFragment()).pause();
                binding.ivPlaOrPause2.setImageResource(R.drawable.selector_devicefunctionbar_imagebtn_play);
            } else {
                // After playback ends, the URI of the current index is rebuilt from the list that
                // matches type and the file starts over; otherwise playback resumes. The icon
                // changes at once, and later state callbacks may change it again.
                if (isFinish) {
                    Uri uri;
                    if (DISPLAY_LOCAL_FILE.equals(type)){
                        uri = Uri.fromFile(fileList.get(currentFileIndex));
                    }else {
                        String url = getDvrFileDisplayUrl(dvrFileList.get(currentFileIndex));
                        uri = Uri.parse(url);
                    }
                    ((ExoPlayerFragment) binding.player.getFragment()).play(uri.toString());
                } else {
                    ((ExoPlayerFragment) binding.player.getFragment()).play();
                }
                binding.ivPlaOrPause2.setImageResource(R.drawable.selector_devicefunctionbar_imagebtn_stop);
            }
        });
        binding.ivPre.setOnClickListener(v -> {
            if (currentFileIndex - 1 >= 0) {
                // Both selection LiveDatas get the index, but only the observer registered for the
                // current type reacts. At index 0 nothing is posted.
                localFileViewModel.getImageSelectedPositionLiveData().postValue(currentFileIndex - 1);
                dvrVideoViewModel.getDvrFileSelectedLiveData().postValue(currentFileIndex - 1);
            }
        });
        binding.ivNext.setOnClickListener(v -> {
            // Each list is bounds-checked on its own. With 3 local files, an empty dvr list and
            // index 1, only the local LiveData gets 2.
            if (fileList.size() > currentFileIndex + 1) {
                localFileViewModel.getImageSelectedPositionLiveData().postValue(currentFileIndex + 1);
            }
            if (dvrFileList.size() > currentFileIndex + 1) {
                dvrVideoViewModel.getDvrFileSelectedLiveData().postValue(currentFileIndex + 1);
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((ExoPlayerFragment) binding.player.getFragment()).seekTo(seekBar.getProgress());
            }
        });
        // Without a tap, the bars hide five seconds after the view is built.
        handler.postDelayed(toolbarHideTask, TOOL_BAR_SHOW_TIME);
    }

    private void initData() {
        localFileViewModel = new ViewModelProvider(requireActivity()).get(LocalFileViewModel.class);
        // Both view models are observed, but a list update counts only when it matches type.
        localFileViewModel.getVideoListLiveData().observe(getViewLifecycleOwner(), fileList -> {
            if (DISPLAY_LOCAL_FILE.equals(type)) {
                this.fileList.clear();
                this.fileList.addAll(fileList);
                // Selection is handled only once a list has arrived. An index past the end leaves
                // the player unchanged but still refreshes the button dimming. A new list replaces
                // the selection observer of the list before, so a selection plays once.
                localFileViewModel.getImageSelectedPositionLiveData().removeObservers(getViewLifecycleOwner());
                localFileViewModel.getImageSelectedPositionLiveData().observe(getViewLifecycleOwner(), index -> {
                    // fileList here is the list this observer received, not the field, though both
                    // hold the same items.
                    if (fileList.size() > index) {
                        this.currentFileIndex = index;
                        binding.pictureplayerbarTitle.setText(fileList.get(index).getName());
                        Uri uri = Uri.fromFile(fileList.get(index));
                        ((ExoPlayerFragment) binding.player.getFragment()).play(uri.toString());
                    }
                    // When the index is out of range, the old currentFileIndex is used for the
                    // dimming.
                    handPreAndNextButtonState(currentFileIndex, fileList.size());
                });
            }
        });
        dvrVideoViewModel = new ViewModelProvider(requireActivity()).get(DvrVideoViewModel.class);
        dvrVideoViewModel.getDvrFileMutableLiveData().observe(getViewLifecycleOwner(), dvrFiles -> {
            if (DISPLAY_DVR_FILE.equals(type)) {
                dvrFileList.clear();
                dvrFileList.addAll(dvrFiles);
                // Same pattern as the local list: each new dvr list replaces the earlier selection
                // observer.
                dvrVideoViewModel.getDvrFileSelectedLiveData().removeObservers(getViewLifecycleOwner());
                dvrVideoViewModel.getDvrFileSelectedLiveData().observe(getViewLifecycleOwner(), index -> {
                    if (dvrFileList.size() > index) {
                        this.currentFileIndex = index;
                        String title = geTitleFromDvrFile(dvrFileList.get(index));
                        binding.pictureplayerbarTitle.setText(title);
                        String url = getDvrFileDisplayUrl(dvrFileList.get(index));
                        Uri uri = Uri.parse(url);
                        ((ExoPlayerFragment) binding.player.getFragment()).play(uri.toString());
                    }
                    // Dimming is sized by the delivered dvrFiles list.
                    handPreAndNextButtonState(currentFileIndex, dvrFiles.size());
                });
            }
        });
        ((ExoPlayerFragment) binding.player.getFragment()).setListener(new PlayerEventListener());
        ((ExoPlayerFragment) binding.player.getFragment())
                .setProgressListener(new ProgressListener());
    }

    private void back() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Maps ExoPlayer states to the flags and the play icon. Flags change right away, but view
     * updates go through the main handler and recheck binding, because they may run after the view
     * is destroyed.
     */
    private class PlayerEventListener implements ExoPlayerFragment.PlayerStateChangedListener {

        @Override
        public void onStateChanged(int state) {
            if (binding == null || !isAdded()) {
                return;
            }
            switch (state) {
                // Idle and buffering both count as paused; isFinish is left as it was.
                case Player.STATE_IDLE:
                case Player.STATE_BUFFERING:
                    Log.d(TAG, "Player Pause");
                    isPlaying = false;
                    handler.post(() -> {
                        if (binding == null) {
                            return;
                        }
                        binding.ivPlaOrPause2.setImageResource(R.drawable.selector_devicefunctionbar_imagebtn_play);
                    });
                    break;
                case Player.STATE_ENDED:
                    isPlaying = false;
                    handler.post(() -> {
                        if (binding == null) {
                            return;
                        }
                        binding.ivPlaOrPause2.setImageResource(R.drawable.selector_devicefunctionbar_imagebtn_play);
                        // The seek bar resets to zero and is disabled until the player reports
                        // playing again. isFinish is set inside the posted block, so the play
                        // button sees it only after the post runs.
                        binding.sbTime.setEnabled(false);
                        binding.sbTime.setProgress(0);
                        binding.tvTimeCurrent.setText("00:00");
                        isFinish = true;
                    });
                    Log.d(TAG, "Player complete or error");
                    break;
                case Player.STATE_READY:
                    Player exoPlayer = ((ExoPlayerFragment) binding.player.getFragment()).getPlayer();
                    // The player can be absent. Ready but not playing, as when paused, shows the
                    // play icon and clears isFinish.
                    if (exoPlayer != null && exoPlayer.isPlaying()) {
                        isPlaying = true;
                        handler.post(() -> {
                            if (binding == null) {
                                return;
                            }
                            binding.pbLoading.setVisibility(View.GONE);
                            binding.sbTime.setEnabled(true);
                            binding.ivPlaOrPause2.setImageResource(R.drawable.selector_devicefunctionbar_imagebtn_stop);
                        });
                        isFinish = false;
                        Log.d(TAG, "Playing");
                    } else {
                        isPlaying = false;
                        isFinish = false;
                        handler.post(() -> {
                            if (binding == null) {
                                return;
                            }
                            binding.ivPlaOrPause2.setImageResource(R.drawable.selector_devicefunctionbar_imagebtn_play);
                        });
                        Log.d(TAG, "pause");
                    }
                    break;
            }
        }
    }

    /**
     * Updates come in only while current is above zero, so the zero reset done when playback ends
     * is not overwritten. The long values are cast to int for the seek bar and the labels.
     */
    private class ProgressListener implements ExoPlayerFragment.PlayerProgressListener {
        @Override
        public void onProgress(long current, long total) {
            if (current > 0) {
                binding.pbLoading.setVisibility(View.GONE);
                binding.sbTime.setMax((int) total);
                binding.tvTimeTotal.setText(CommonUtil.getMediaTime((int) total));
                binding.sbTime.setProgress((int) current);
                binding.tvTimeCurrent.setText(CommonUtil.getMediaTime((int) current));
            }
        }
    }

    private String getDvrFileDisplayUrl(DvrFile dvrFile) {
        // A fixed HTTP host is followed directly by the file name with no separator added, so the
        // name must supply its own leading path.
        return "http://203.0.113.1".concat(dvrFile.getName());
    }

    private String geTitleFromDvrFile(DvrFile dvrFile) {
        String title = dvrFile.getName();
        // Keeps the text after the last "/": "/SD/Normal/FILE0001.MP4" gives "FILE0001.MP4". With
        // no slash, start is 0 and the whole name stays; a trailing slash makes start equal the
        // length, so the name is kept as it is.
        int start = title.lastIndexOf("/") + 1;
        if (start < title.length()) {
            title = title.substring(start);
        }
        return title;
    }

    /**
     * Only the alpha changes; the buttons stay clickable, and their own bounds checks block moves.
     * With total 5, position 4 dims next and position 0 dims previous; with total 0, both are
     * dimmed.
     */
    private void handPreAndNextButtonState(int position, int total) {
        if (position >= total - 1) {
            binding.ivNext.setAlpha(0.3f);
        } else {
            binding.ivNext.setAlpha(1f);
        }

        if (position <= 0) {
            binding.ivPre.setAlpha(0.3f);
        } else {
            binding.ivPre.setAlpha(1f);
        }
    }
}
