/*
 * Shows a muted stream in a LibVLC player and passes each player event on to one listener set by
 * the host. Each new view releases any player still held and builds a new LibVLC instance and
 * player attached to the video view. onResume installs the event forwarding and reattaches the
 * view if needed. onPause removes the forwarding, stops playback, clears the media and detaches
 * the view, so the host must call startPlayFromUrl again after each resume. onDestroy releases
 * both native objects.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentVlcPlayerBinding;

import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VlcPlayerFragment extends Fragment implements IVLCVout.Callback {

    private LibVLC mLibVLC;
    private MediaPlayer mMediaPlayer;
    private FragmentVlcPlayerBinding binding;
    private IVLCVout ivlcVout;

    private VlcPlayerViewModel mVlcPlayerViewModel;
    /**
     * Set by the host and read on every event, so it can change at any time. Events only reach it
     * between onResume and onPause.
     */
    private MediaPlayer.EventListener eventListener;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Scoped to the activity, so the same instance is shared with that activity's other
        // fragments.
        mVlcPlayerViewModel = new ViewModelProvider(getActivity()).get(VlcPlayerViewModel.class);
        binding = FragmentVlcPlayerBinding.inflate(inflater, container, false);

        initVideoPlayer();

        return binding.getRoot();
    }

    private void initVideoPlayer() {
        // A view made again, as on a return to the tab, replaces the player of the view before.
        if (mMediaPlayer != null && !mMediaPlayer.isReleased()) {
            mMediaPlayer.release();
            mLibVLC.release();
        }
        //1.Options
        ArrayList<String> options = new ArrayList<>();
        // Sets LibVLC's RTSP frame buffer to 1000000 bytes.
        options.add("--rtsp-frame-buffer-size=1000000");
        mLibVLC = new LibVLC(options);

        //2.MediaPlayer
        mMediaPlayer = new MediaPlayer(mLibVLC);
        // Muted
        setVolume(0);

        //3.bindingVLCOutput
        ivlcVout = mMediaPlayer.getVLCVout();
        ivlcVout.setVideoView(binding.videoView);
        ivlcVout.addCallback(this);
        ivlcVout.attachViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ivlcVout != null) {
            ivlcVout.addCallback(this);
        }
        // The lambda reads eventListener on each event, so a listener set later is used without
        // registering again.
        mMediaPlayer.setEventListener(event -> {
            if (eventListener != null) {
                eventListener.onEvent(event);
            }
        });
        // A fresh view is already attached by initVideoPlayer, so this only reattaches after
        // onPause detached it.
        if (!ivlcVout.areViewsAttached()) {
            ivlcVout.setVideoView(binding.videoView);
            ivlcVout.attachViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMediaPlayer != null) {
            mMediaPlayer.setEventListener(null);
            mMediaPlayer.stop();
            // With the media cleared, a resumed view shows nothing until startPlayFromUrl is
            // called again.
            mMediaPlayer.setMedia(null);
            // Detach
            ivlcVout.detachViews();
            mMediaPlayer.getVLCVout().removeCallback(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // isReleased prevents a second release when initVideoPlayer has already released this
        // pair.
        if (mMediaPlayer != null && !mMediaPlayer.isReleased()) {
            ivlcVout.detachViews();
            ivlcVout.removeCallback(this);
            mMediaPlayer.release();
            mLibVLC.release();
            mLibVLC = null;
            mMediaPlayer = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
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
     * Plays the given URL. The player takes its own reference to the new media, so the local one
     * is released at once. mMediaPlayer is null after onDestroy, so calls are only valid before
     * then.
     */
    public void startPlayFromUrl(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        if (mMediaPlayer.getMedia() != null) {
            mMediaPlayer.getMedia().release();
        }
        Media media = new Media(mLibVLC, uri);
        mMediaPlayer.setMedia(media);
        media.release();
        mMediaPlayer.play();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    /**
     * Set volume of the player from 0 to 100;
     */
    public void setVolume(int volume) {
        // Ignores values outside 0–100 and any call before the player exists. initVideoPlayer sets
        // the volume to 0.
        if (volume < 0 || volume > 100 || mMediaPlayer == null)
            return;
        mMediaPlayer.setVolume(volume);
    }

    public void setEventListener(MediaPlayer.EventListener listener) {
        eventListener = listener;
    }
}
