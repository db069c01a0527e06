/*
 * Plays one entry from the list held by the PlayerManager singleton with LibVLC, and draws its own
 * controls: a title, previous and next buttons, play/pause, a 0–100 seek bar and elapsed and total
 * time. onCreateView builds LibVLC and the player and wires the buttons, onViewCreated loads the
 * entry at the manager's position, and the previous and next buttons move that position and
 * reload. Player events drive the UI, and EndReached sets a flag that the play button and the seek
 * bar use to reload the finished media before acting. The video surface is attached in onStart and
 * detached in onStop, and onDestroyView releases both native objects and resets the manager.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.player;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.BuildConfig;
import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentVlcPlaybackBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.PlayerManager;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VlcPlaybackFragment extends Fragment implements IVLCVout.Callback {

    private static final String TAG = "VlcPlaybackFragment";
    /**
     * Milliseconds the toolbar and controls stay visible after being shown, before toolbarHideTask
     * hides them.
     */
    private static final int TOOL_BAR_SHOW_TIME = 5000;
    /**
     * Pads the seconds to two digits for the m:ss labels.
     */
    DecimalFormat df = new DecimalFormat("00");
    /**
     * Last event type seen by the listener. TimeChanged and EndReached leave it unchanged.
     */
    private int eventType;
    private LibVLC mLibVLC;
    private MediaPlayer mMediaPlayer;
    private FragmentVlcPlaybackBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on EndReached and cleared on Playing, on MediaChanged and when a seek starts. While it
     * is set, the play button and the seek bar reload the media before acting.
     */
    private boolean isEndReached;
    private Drawable drawablePause;
    private Drawable drawablePlay;
    private final Runnable toolbarHideTask = new Runnable() {
        @Override
        public void run() {

            // The null check covers a run after the binding has been cleared.
            if (binding != null) {
                binding.rlToolbar.setVisibility(View.GONE);
                binding.rlControl.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        binding = FragmentVlcPlaybackBinding.inflate(inflater, container, false);

        // Initialize video player.
        initVideoPlayer();

        // Toggle toolbar visibility on tap.
        binding.getRoot().setOnClickListener(v -> {
            // Cancels any pending hide first. A tap that shows the bars then gets the full 5000
            // ms, and a tap that hides them leaves no task to run later.
            handler.removeCallbacks(toolbarHideTask);
            if (binding != null) {
                if (binding.rlToolbar.getVisibility() == View.GONE) {
                    binding.rlToolbar.setVisibility(View.VISIBLE);
                    binding.rlControl.setVisibility(View.VISIBLE);
                    handler.postDelayed(toolbarHideTask, TOOL_BAR_SHOW_TIME);
                } else {
                    binding.rlToolbar.setVisibility(View.GONE);
                    binding.rlControl.setVisibility(View.GONE);
                }
            }
        });

        // The pause icon shows while playing, and the play icon while paused, stopped or ended.
        // Both are loaded once for each view.
        drawablePause = ContextCompat.getDrawable(requireContext(), R.drawable.selector_devicefunctionbar_imagebtn_stop);
        drawablePlay = ContextCompat.getDrawable(requireContext(), R.drawable.selector_devicefunctionbar_imagebtn_play);

        binding.ivBack.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).navigateUp();
        });
        binding.ivPre.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true) {
            @Override
            public void onDebouncingClick(View v) {
                int position = PlayerManager.getInstance().getPosition();
                // At the first entry the tap does nothing. initPlayer also disables the button
                // there, so this guard only covers a tap that gets through anyway.
                if (position == 0) {
                    return;
                }
                position--;
                PlayerManager.getInstance().setPosition(position);

                initPlayer();
            }
        });
        binding.ivNext.setOnClickListener(new ClickUtils.OnDebouncingClickListener(true) {
            @Override
            public void onDebouncingClick(View v) {
                int position = PlayerManager.getInstance().getPosition();
                // The last index is getSize() - 1, so with 3 entries, position 2 is the end and
                // the tap does nothing.
                if (position == PlayerManager.getInstance().getSize() - 1) {
                    return;
                }
                position++;
                PlayerManager.getInstance().setPosition(position);
                initPlayer();
            }
        });
        binding.ivPlayPause.setOnClickListener(v -> {
            // After the end, the same media is set again so play() starts it over instead of doing
            // nothing. getMedia hands out a reference of its own, released once the player has it.
            if (isEndReached) {
                Media media = mMediaPlayer.getMedia();
                mMediaPlayer.setMedia(media);
                media.release();
                mMediaPlayer.play();
                binding.ivPlayPause.setImageDrawable(drawablePause);
                return;
            }
            // Sets the icon at once. The Paused and Playing events set the same icons again when
            // they arrive.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                binding.ivPlayPause.setImageDrawable(drawablePlay);
            } else {
                mMediaPlayer.play();
                binding.ivPlayPause.setImageDrawable(drawablePause);
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // Treats progress as a percentage, matching updateProgress. For example, 25 on a
                // 200000 ms media gives 50000 ms, shown as 0:50.
                float percentProgress = seekBar.getProgress() / 100f;
                long length = mMediaPlayer.getLength();
                long time = (long) (length * percentProgress);
                // Only the label follows the drag; the real seek waits for onStopTrackingTouch.
                binding.tvTimeCurrent.setText(millis2ShowTime(time));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A finished media is reloaded first so the seek on release has something to act
                // on. The reference getMedia hands out is released once the player has it.
                if (isEndReached) {
                    isEndReached = false;
                    Media media = mMediaPlayer.getMedia();
                    mMediaPlayer.setMedia(media);
                    media.release();
                }
                // Pausing during the drag keeps TimeChanged events from moving the bar under the
                // finger.
                mMediaPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float progress = seekBar.getProgress() / 100f;
                // setPosition takes a fraction from 0 to 1, so bar value 40 seeks to 40% of the
                // length.
                mMediaPlayer.setPosition(progress);
                mMediaPlayer.play();
                // Sets the label now instead of waiting for the next TimeChanged event.
                updateCurrentTime();
            }
        });

        return binding.getRoot();
    }

    private String getDvrFileUrl(DvrFile dvrFile) {
        // Appends the DVR file's name directly to a fixed host prefix, with no separator added
        // between them.
        return "http://203.0.113.1" + dvrFile.getName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load waits until the view exists, after onCreateView has built mMediaPlayer,
        // which initPlayer needs.
        initPlayer();
    }

    /**
     * Loads the entry at PlayerManager's position: a "TYPE_DVR" entry becomes a network URL and
     * any other type a local file URI. It sets the title, dims and disables previous at index 0
     * and next at the last index, then starts playback. With a single entry, both buttons are
     * disabled.
     */
    private void initPlayer() {

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }

        String fileName;
        String dvrFileUrl;
        Uri uri;
        int position = PlayerManager.getInstance().getPosition();
        if (PlayerManager.getInstance().getType().equals("TYPE_DVR")) {
            List<DvrFile> files = PlayerManager.getInstance().getDvrFiles();
            dvrFileUrl = getDvrFileUrl(files.get(position));
            uri = Uri.parse(dvrFileUrl);
            // The title is the text after the last '/', so a name ending in "/clip.mp4" gives
            // "clip.mp4".
            fileName = dvrFileUrl.substring(dvrFileUrl.lastIndexOf("/") + 1);
        } else {
            List<File> files = PlayerManager.getInstance().getFiles();
            uri = Uri.fromFile(files.get(position));
            fileName = files.get(position).getName();
        }

        binding.tvTitle.setText(fileName);

        if (position == 0) {
            binding.ivPre.setAlpha(0.5f);
            binding.ivPre.setEnabled(false);
        } else {
            binding.ivPre.setAlpha(1f);
            binding.ivPre.setEnabled(true);
        }

        if (position == PlayerManager.getInstance().getSize() - 1) {
            binding.ivNext.setAlpha(0.5f);
            binding.ivNext.setEnabled(false);
        } else {
            binding.ivNext.setAlpha(1f);
            binding.ivNext.setEnabled(true);
        }

        Media media = new Media(mLibVLC, uri);
        mMediaPlayer.setMedia(media);
        // The player keeps its own reference to the media it is given, so the local one is
        // released at once.
        media.release();
        mMediaPlayer.play();
    }

    private void updateCurrentTime() {
        // getTime is in milliseconds from the start of the media.
        long currentTime = mMediaPlayer.getTime();
        binding.tvTimeCurrent.setText(millis2ShowTime(currentTime));
    }

    private void updateProgress() {
        // getPosition is a fraction from 0 to 1, and the cast truncates, so 0.375 becomes bar
        // value 37.
        float position = mMediaPlayer.getPosition();
        int progress = (int) (position * 100);
        binding.sbTime.setProgress(progress);
    }

    /**
     * Formats milliseconds as minutes:seconds with no hour field. For example, 3725000 ms is 3725
     * s, which gives 62 minutes and 5 seconds, shown as "62:05".
     */
    private String millis2ShowTime(long time) {
        long seconds = ConvertUtils.millis2TimeSpan(time, TimeConstants.SEC);
        long min = seconds / 60;
        long sec = seconds % 60;
        return min + ":" + df.format(sec);
    }

    private void initVideoPlayer() {
        //1.Options
        ArrayList<String> options = new ArrayList<>();
        // debug
        if (BuildConfig.DEBUG) {
            // Turns on LibVLC's most verbose logging, in debug builds only.
            options.add("-vvv");
        }
        mLibVLC = new LibVLC(options);

        //2.MediaPlayer
        mMediaPlayer = new MediaPlayer(mLibVLC);
        // 全音量
        setVolume(100);

        mMediaPlayer.setEventListener(event -> {
            switch (event.type) {
                case MediaPlayer.Event.Buffering:
                    eventType = event.type;
                    float bufPercent = event.getBuffering();
                    // Any buffering value below exactly 100, including 0, keeps the spinner
                    // visible.
                    if (bufPercent == 100.0f) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case MediaPlayer.Event.Playing:
                    eventType = event.type;
                    isEndReached = false;
                    binding.ivPlayPause.setImageDrawable(drawablePause);
                    long totalTime = mMediaPlayer.getLength();
                    binding.tvTimeTotal.setText(millis2ShowTime(totalTime));
                    break;
                case MediaPlayer.Event.Paused:
                    LogUtils.d("Player Paused");
                    eventType = event.type;
                    binding.ivPlayPause.setImageDrawable(drawablePlay);
                    break;
                case MediaPlayer.Event.Stopped:
                    LogUtils.d("Player Stopped");
                    eventType = event.type;
                    binding.ivPlayPause.setImageDrawable(drawablePlay);
                    break;
                case MediaPlayer.Event.EndReached:
                    LogUtils.d("Player EndReached");
                    isEndReached = true;
                    // Forces the bar to its maximum, because the last TimeChanged update can leave
                    // it short of the end.
                    binding.sbTime.setProgress(binding.sbTime.getMax()); // end reached
                    binding.ivPlayPause.setImageDrawable(drawablePlay);
                    break;
                case MediaPlayer.Event.TimeChanged:

                    updateCurrentTime();
                    updateProgress();
                    break;
                case MediaPlayer.Event.MediaChanged:
                    LogUtils.d("MediaChanged");
                    eventType = event.type;
                    isEndReached = false;
                    // Resets the labels and the bar for the newly set media, starting from 0:00.
                    binding.tvTimeCurrent.setText(millis2ShowTime(0));
                    binding.tvTimeTotal.setText(millis2ShowTime(mMediaPlayer.getLength()));
                    binding.sbTime.setProgress(0);
                    break;
                default:
                    break;
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The surface stays bound only between onStart and onStop, and onPause has already paused
        // playback by the time onStop detaches it.
        final IVLCVout vlcVout = mMediaPlayer.getVLCVout();
        vlcVout.setVideoView(binding.videoView);
        vlcVout.addCallback(this);
        vlcVout.attachViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.rlToolbar.setVisibility(View.VISIBLE);
        binding.rlControl.setVisibility(View.VISIBLE);
        // The controls show on every resume and hide after 5000 ms unless the user taps.
        handler.postDelayed(toolbarHideTask, TOOL_BAR_SHOW_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mMediaPlayer.getVLCVout().detachViews();
        mMediaPlayer.getVLCVout().removeCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        // Removes the pending hide before the native objects are released, then resets the shared
        // PlayerManager state that this screen read from.
        handler.removeCallbacksAndMessages(null);

        mMediaPlayer.stop();
        mMediaPlayer.release();
        mLibVLC.release();
        PlayerManager.getInstance().reset();
    }

    @Override
    public void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {

    }

    @Override
    public void onSurfacesCreated(IVLCVout ivlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout ivlcVout) {

    }

    @Override
    public void onHardwareAccelerationError(IVLCVout ivlcVout) {

    }

    /**
     * Set volume of the player from 0 to 100;
     */
    public void setVolume(int volume) {
        // Ignores values outside 0–100 and any call before the player exists. initVideoPlayer sets
        // the volume to 100.
        if (volume < 0 || volume > 100 || mMediaPlayer == null)
            return;
        mMediaPlayer.setVolume(volume);
    }
}
