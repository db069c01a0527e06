// Stand-in for libVLC's org.videolan.libvlc.MediaPlayer: the real library is native-only. It
// renders nothing; it keeps the player state (media, playing/paused, played time, volume) and
// reports the player events on the main thread. The media length is not probed, so it reads 0.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.media.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;

        public final int type;
        private final float buffering;

        Event(int type, float buffering) {
            this.type = type;
            this.buffering = buffering;
        }

        public float getBuffering() {
            return buffering;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private static final long TIME_TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Vout vout = new Vout();
    private EventListener listener;
    private Media media;
    private boolean playing;
    private boolean paused;
    private boolean released;
    private int volume = 100;
    // Played time of the current media before the current run, and when the current run started.
    private long time;
    private long startedAt;

    private final Runnable timeTick = new Runnable() {
        @Override
        public void run() {
            post(Event.TimeChanged, 0f);
            handler.postDelayed(this, TIME_TICK_MS);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        halt();
        paused = false;
        time = 0;
        this.media = media;
        post(Event.MediaChanged, 0f);
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (released || media == null || playing) return;
        Uri uri = media.getUri();
        if ("file".equals(uri.getScheme()) && !new File(uri.getPath()).isFile()) {
            post(Event.EncounteredError, 0f);
            return;
        }
        if (!paused) {
            post(Event.Buffering, 0f);
            post(Event.Buffering, 100f);
        }
        playing = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        post(Event.Playing, 0f);
        handler.postDelayed(timeTick, TIME_TICK_MS);
    }

    public void pause() {
        if (!playing) return;
        halt();
        paused = true;
        post(Event.Paused, 0f);
    }

    public void stop() {
        if (!playing && !paused) return;
        halt();
        paused = false;
        time = 0;
        post(Event.Stopped, 0f);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Always 0 in this stub, while libVLC reports the media length in milliseconds once it is
     * known; as a result getPosition here always gives 0.
     */
    public long getLength() {
        return 0;
    }

    public long getTime() {
        return playing ? time + SystemClock.uptimeMillis() - startedAt : time;
    }

    public float getPosition() {
        long length = getLength();
        return length > 0 ? (float) getTime() / length : 0f;
    }

    /**
     * Because the length is 0, any position sets the played time to 0 and restarts the run clock,
     * whereas libVLC seeks within the media.
     */
    public void setPosition(float position) {
        time = (long) (position * getLength());
        startedAt = SystemClock.uptimeMillis();
    }

    /**
     * The volume is only stored here and never reaches any audio output, unlike libVLC, which
     * applies it to playback.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void release() {
        halt();
        released = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isReleased() {
        return released;
    }

    // Leaves the playing state, keeping the time played so far.
    private void halt() {
        if (playing) {
            time += SystemClock.uptimeMillis() - startedAt;
            playing = false;
        }
        handler.removeCallbacks(timeTick);
    }

    // Events reach the listener set at delivery time, on the main thread.
    private void post(int type, float buffering) {
        Event event = new Event(type, buffering);
        handler.post(() -> {
            if (listener != null) {
                listener.onEvent(event);
            }
        });
    }

    private static class Vout implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<>();
        private VideoView videoView;
        private boolean attached;

        @Override
        public void setVideoView(VideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public void addCallback(Callback callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void attachViews() {
            if (attached || videoView == null) return;
            attached = true;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onSurfacesCreated(this);
            }
        }

        @Override
        public void detachViews() {
            if (!attached) return;
            attached = false;
            videoView = null;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onSurfacesDestroyed(this);
            }
        }

        @Override
        public boolean areViewsAttached() {
            return attached;
        }
    }
}
