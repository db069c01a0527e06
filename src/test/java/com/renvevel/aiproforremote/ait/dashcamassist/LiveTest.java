/*
 * Checks the Live tab against the Host recorder: which RTSP stream the VLC player opens, switching
 * between front and rear camera, remote photos from both buttons, the tips shown on refusals,
 * fullscreen that follows the phone's orientation, and the REC badge. The helpers reach the Live
 * fragment's views through a FragmentLiveBinding and read the player fragment's private
 * mMediaPlayer by reflection. They read both again on every call, so they follow a new view or a
 * new player. Playback and recorder requests finish off the test thread, so results are waited for
 * with Host.await.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentLiveBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.player.VlcPlayerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * The fixed screen size and density keep the layout sizes the fullscreen test compares the same on
 * every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveTest {
    /**
     * The stream URLs the player is expected to open for model 2502A from the recorder's address.
     */
    private static final String FRONT = "rtsp://203.0.113.1/liveRTSP/av4", REAR = "rtsp://203.0.113.1/liveRTSP/av5";

    @Rule
    public final Host host = new Host("2502A");

    private MainActivity activity;
    private FragmentLiveBinding live;

    /** Starts the app on the recorder's Wi-Fi and waits for the live stream. */
    private void startPlaying() {
        // Wi-Fi comes before start so the player is set up against the recorder from launch.
        host.joinRecorderWifi();
        start();
        Host.await(() -> player().isPlaying());
    }

    private void start() {
        activity = host.start();
        bind();
    }

    private void bind() {
        // Takes the nav host's primary navigation fragment, which is the Live fragment while the
        // Live tab is shown; bind() must run again after the Live view is made anew, or live keeps
        // pointing at the old views.
        live = FragmentLiveBinding.bind(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView());
    }

    private MediaPlayer player() {
        VlcPlayerFragment fragment = live.livePlayer.getFragment();
        // Read on every call, so after the view is made again this returns the new player rather
        // than the released one.
        return ReflectionHelpers.getField(fragment, "mMediaPlayer");
    }

    private String url() {
        // Null while the player has no media, as when it never connected.
        return player().getMedia() == null ? null : player().getMedia().getUri().toString();
    }

    /** A tap on a debounced button, then the second that re-enables such buttons. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The phone turns as the app asked (or as the user turned it): "land" or "port". */
    private void turn(String orientation) {
        // The "+" adds the qualifier on top of the others, and configurationChange() hands the new
        // configuration to the running activity as a rotation would.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        host.controller().configurationChange();
        Host.settle(100);
    }

    private void touchPicture() {
        // An ACTION_UP on the picture counts as a tap, which shows or hides the overlay toolbar.
        live.flPlaceholder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private boolean fullscreen() {
        // Besides returning the state, this checks that every fullscreen-dependent view agrees
        // with it, so a half-switched layout fails right here.
        boolean on = live.takePhotoBtnFullscreen.getVisibility() == View.VISIBLE;
        assertEquals(on, live.takePhotoBtn.getVisibility() == View.GONE);
        assertEquals(on, activity.findViewById(R.id.nav_view).getVisibility() == View.GONE);
        assertEquals(on, live.fullscreenBtn.getVisibility() == View.GONE);
        return on;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private long photos() throws Exception {
        // Counts the front camera's photos in the recorder's SD folder that Host created.
        try (Stream<Path> s = Files.list(host.sd.resolve("Photo/F"))) {
            return s.count();
        }
    }

    @Test
    public void playsTheModelsFrontStream() {
        startPlaying();
        assertEquals(FRONT, url());
        assertEquals(View.GONE, live.progressBar.getVisibility());
        assertEquals(View.GONE, live.tvConnectTip.getVisibility());

        // To the album and back: the Live view is made again with a player of its own.
        MediaPlayer first = player();
        BottomNavigationView bar = activity.findViewById(R.id.nav_view);
        bar.setSelectedItemId(R.id.navigation_dashboard);
        Host.settle(300);
        bar.setSelectedItemId(R.id.navigation_live);
        Host.settle(300);
        bind();
        Host.await(() -> player().isPlaying());
        // The player of the first Live view must have been released when that view went away.
        assertTrue(first.isReleased());
    }

    @Test
    public void offTheRecorderWifiShowsTheTipAndTakesNoPhoto() {
        // No joinRecorderWifi here, so the app starts off the recorder's network.
        start();
        Host.settle(500);
        assertEquals(View.VISIBLE, live.tvConnectTip.getVisibility());
        assertNull(url());
        tap(live.takePhotoBtn);
        assertEquals(text(R.string.tip_dvr_not_connect), ShadowToast.getTextOfLatestToast());
        // The photo request must not reach the recorder at all.
        assertFalse(host.recorder.commands().contains("Video=capture"));
    }

    @Test
    public void switchesBetweenFrontAndRearCamera() {
        startPlaying();
        View switchCamera = live.toolbar.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, switchCamera.getVisibility());
        tap(switchCamera);
        Host.await(() -> REAR.equals(url()) && player().isPlaying());
        // Each switch must also change the recorder's preview source setting, not only the URL.
        assertEquals("rear", host.recorder.settings().get("Camera.Preview.Source.1.Camid"));
        tap(switchCamera);
        Host.await(() -> FRONT.equals(url()) && player().isPlaying());
        assertEquals("front", host.recorder.settings().get("Camera.Preview.Source.1.Camid"));
    }

    @Test
    public void takesARemotePhotoWithEitherButton() throws Exception {
        startPlaying();
        long before = photos();
        tap(live.takePhotoBtn);
        Host.await(() -> text(R.string.tip_remote_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        turn("land");
        // The earlier success toast is cleared so the next await cannot match it.
        ShadowToast.reset();
        // The recorder names photos by the second.
        Host.settle(1000);
        tap(live.takePhotoBtnFullscreen);
        Host.await(() -> text(R.string.tip_remote_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        // Each button sends exactly one capture, and each capture adds one file.
        assertEquals(2, host.recorder.commands().stream().filter("Video=capture"::equals).count());
        assertEquals(before + 2, photos());

        // The answer still shows after the user has left the app
        turn("port");
        ShadowToast.reset();
        Host.settle(1000);
        synchronized (host.recorder) {
            tap(live.takePhotoBtn);
            activity.getOnBackPressedDispatcher().onBackPressed();
            // The tap, the back press and the destruction of the activity all happen before the
            // recorder can answer.
            host.controller().pause().stop().destroy();
        }
        Host.await(() -> text(R.string.tip_remote_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 3, photos());
    }

    @Test
    public void refusalsShowTheirTips() {
        startPlaying();
        // With no rear camera the switch is refused: the tip shows, the button is on again, no
        // spinner is left and the front stream keeps playing.
        host.recorder.setRearCamera(false);
        View switchCamera = live.toolbar.findViewById(R.id.tv_right);
        tap(switchCamera);
        Host.await(() -> text(R.string.no_rear_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(switchCamera.isEnabled());
        assertEquals(View.GONE, live.progressBar.getVisibility());
        assertEquals(FRONT, url());

        // With the recorder stopped a photo request fails with the failure tip.
        host.recorder.stop();
        tap(live.takePhotoBtn);
        Host.await(() -> text(R.string.tip_remote_photo_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fullscreenButtonEntersAndOverlayBackLeaves() {
        startPlaying();
        live.fullscreenBtn.performClick();
        // The button only asks for landscape; the layout changes once the phone actually turns.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn("land");
        assertTrue(fullscreen());
        assertEquals(View.VISIBLE, live.rlToolbar.getVisibility());
        // The picture fills the screen.
        assertEquals(live.getRoot().getWidth(), live.flWrapper.getWidth());
        assertEquals(live.getRoot().getHeight(), live.flWrapper.getHeight());

        touchPicture();
        assertEquals(View.GONE, live.rlToolbar.getVisibility());
        touchPicture();
        assertEquals(View.VISIBLE, live.rlToolbar.getVisibility());

        live.pictureplayerbarBack.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        turn("port");
        assertFalse(fullscreen());
        assertEquals(View.GONE, live.rlToolbar.getVisibility());
        // Back in portrait the picture is wider than tall, no longer filling the screen.
        assertTrue(live.flWrapper.getWidth() > live.flWrapper.getHeight());
    }

    @Test
    public void turningThePhoneAndBackFollowFullscreen() {
        startPlaying();
        turn("land");
        assertTrue(fullscreen());
        turn("port");
        assertFalse(fullscreen());
        turn("land");
        assertTrue(fullscreen());
        // The overlay toolbar hides itself after five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, live.rlToolbar.getVisibility());

        // The first back press in fullscreen only asks for portrait and leaves the activity
        // running; the second one, in portrait, finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        turn("port");
        assertFalse(fullscreen());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recBadgeShowsWhileRecording() {
        // Recording is turned on before the app starts, so the badge must appear once playback
        // runs and disappear when recording stops.
        host.recorder.setRecording(true);
        startPlaying();
        Host.await(() -> live.clRec.getVisibility() == View.VISIBLE);
        host.recorder.setRecording(false);
        Host.await(() -> live.clRec.getVisibility() == View.GONE);
    }
}
