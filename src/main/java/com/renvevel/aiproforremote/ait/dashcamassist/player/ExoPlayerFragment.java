/*
 * Hosts an ExoPlayer inside a fragment view and gives the parent screen simple playback calls and
 * two callback hooks. onCreateView builds the player, binds it to the view and starts a
 * self-rescheduling task that reports position and duration to the progress listener every 100 ms.
 * play(String) swaps in a new item and forwards each playback state change to the state listener.
 * The public calls check the binding, so after onDestroyView they return early with 0 or null
 * instead of touching the released player.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentExoPlayerBinding;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.EventLogger;

public class ExoPlayerFragment extends Fragment {

    /**
     * Gap between progress reports in milliseconds, so a listener gets about ten reports a second.
     */
    private static final int DELAY_MS = 100;
    private FragmentExoPlayerBinding binding;

    private ExoPlayer player;
    private PlayerStateChangedListener playerStateChangedListener;
    private PlayerProgressListener progressListener;
    private Handler handler;
    /**
     * Gate for the progress loop. It is cleared in onDestroyView so a run already under way stops
     * instead of posting again, and it is set again each time a view is made.
     */
    private boolean isValid = true;
    /**
     * Reports and then reposts itself on the same handler, so it runs until isValid goes false or
     * its pending post is removed. With no listener set it keeps looping without reporting, so a
     * listener attached later gets its first report within 100 ms.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isValid) {
                if (progressListener != null) {
                    progressListener.onProgress(getCurrentPosition(), getDuration());
                }
                handler.postDelayed(progressTask, DELAY_MS);
            }
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentExoPlayerBinding.inflate(inflater, container, false);

        // Create a player instance.
        player = new ExoPlayer.Builder(getContext()).build();
        // Add analytics listener.
        player.addAnalyticsListener(new EventLogger());
        // Set player to display.
        binding.fullscreenContent.setPlayer(player);

        // Uses the looper of the thread running onCreateView, so progress reports and the player
        // reads they make happen on the thread that built the player.
        handler = new Handler(Looper.myLooper());

        // Called directly to start the loop, so the first report comes at once and later ones 100
        // ms apart. A view made again starts it again for its new player.
        isValid = true;
        progressTask.run();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the normal window layout and shows the system bars again on the host activity
        // before pausing. onResume does not restart playback; the parent has to call play() for
        // that.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE);
        }
        player.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isValid = false;
        // Drops every pending post, including the next progressTask, before the player is
        // released, so no report reads a released player.
        handler.removeCallbacksAndMessages(null);
        playerStateChangedListener = null;
        progressListener = null;
        player.release();
        // Set binding to null to clean up resources
        binding = null;
    }

    /**
     * Loads and starts a new item after stopping the current one. The title is the text after the
     * last '/', so "a/b/clip.mp4" gives "clip.mp4"; a URL with no '/' keeps its whole text because
     * lastIndexOf returns -1. A null URL or a destroyed view makes the call do nothing.
     */
    public void play(String videoUrl) {
        if (videoUrl == null || binding == null) {
            return;
        }
        player.pause();
        // Stop player
        player.stop();
        // Build the media item.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(videoUrl)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(videoUrl.substring(videoUrl.lastIndexOf("/") + 1)).build())
                .build();
        // Set the media item to be played.
        player.setMediaItem(mediaItem);
        // Forwards the raw Player state constant and reads playerStateChangedListener when each
        // change arrives, so a listener set or cleared later takes effect.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
                if (playerStateChangedListener != null) {
                    playerStateChangedListener.onStateChanged(playbackState);
                }
            }
        });
        // Prepare the player.
        player.prepare();
        // Start the playback.
        player.play();
    }

    public void play() {
        if (binding == null) {
            return;
        }
        player.play();
    }

    public void pause() {
        if (binding == null) {
            return;
        }
        player.pause();
    }

    public void seekTo(long position) {
        if (binding == null) {
            return;
        }
        player.seekTo(position);
    }

    public long getCurrentPosition() {
        if (binding == null) {
            return 0L;
        }
        // Returns 0 after onDestroyView instead of reading the released player.
        return player.getCurrentPosition();
    }

    public long getDuration() {
        if (binding == null) {
            return 0L;
        }
        // While the duration is unknown, ExoPlayer reports C.TIME_UNSET, and that value reaches
        // progress listeners unchanged.
        return player.getDuration();
    }

    public Player getPlayer() {
        if (binding == null) {
            return null;
        }
        return player;
    }

    public void setListener(PlayerStateChangedListener listener) {
        this.playerStateChangedListener = listener;
    }

    public void setProgressListener(PlayerProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * state is one of Player's STATE_ constants, as delivered by onPlayerStateChanged.
     */
    public interface PlayerStateChangedListener {
        void onStateChanged(int state);
    }

    /**
     * Both values are in milliseconds as ExoPlayer reports them, or 0 for both once the view is
     * gone.
     */
    public interface PlayerProgressListener {
        void onProgress(long position, long duration);
    }
}
