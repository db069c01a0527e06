package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.os.SystemClock;
import android.view.View;

import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import dashcam.stub.Recorder;

/**
 * The host's part of a run: the recorder stand-in on this machine with the JVM's HTTP proxy
 * pointed at it, and the phone's Wi-Fi, through Robolectric's shadows.
 */
public class Host extends ExternalResource {
    /** 203.0.113.1 as DhcpInfo holds it, low byte first. */
    private static final int RECORDER_GATEWAY = 0x017100CB;
    public final String model, cust;
    public Recorder recorder;
    public Path sd, ota;
    private ActivityController<MainActivity> controller;

    public Host(String model) {
        this(model, "DEMO");
    }

    public Host(String model, String cust) {
        this.model = model;
        this.cust = cust;
    }

    @Override
    protected void before() throws IOException {
        sd = Recorder.sampleSdCard(Files.createTempDirectory("sd"));
        ota = Files.createTempDirectory("ota");
        Files.write(ota.resolve("V1.0.1"), new byte[250 * 1024 + 7]);
        recorder = new Recorder(sd, ota, model, cust, "V1.0.0");
        int port = recorder.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Android binds the app's own service; Robolectric hands out the binder it is given.
        Context app = RuntimeEnvironment.getApplication();
        // utilcode's provider hands it each new process's app; Robolectric does not create it.
        Utils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(app, HeartbeatService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, HeartbeatService.class),
                Robolectric.setupService(HeartbeatService.class).onBind(intent));
    }

    @Override
    protected void after() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        recorder.stop();
        DeviceManager.getInstance().setDevice(new UnknownDevice());
        // utilcode keeps the app's network listeners in one receiver for the whole JVM; each test
        // starts a new app, as each run of the phone does.
        try {
            Field holder = Class.forName(NetworkUtils.class.getName() + "$NetworkChangedReceiver$LazyHolder")
                    .getDeclaredField("INSTANCE");
            holder.setAccessible(true);
            Object receiver = holder.get(null);
            Field listeners = receiver.getClass().getDeclaredField("mListeners");
            listeners.setAccessible(true);
            ((Set<?>) listeners.get(receiver)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as the launcher does. */
    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    public ActivityController<MainActivity> controller() {
        return controller;
    }

    /** Puts the phone on the recorder's Wi-Fi and tells the app, as Android's broadcast does. */
    public void joinRecorderWifi() {
        Context app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = RECORDER_GATEWAY;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Turns the phone's mobile data on or off, as the user does in the system settings. */
    public void setMobileData(boolean on) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDataEnabled(on);
    }

    /** Android answering the app's pending network requests with the phone's cellular network. */
    public Network answerNetworkRequests() {
        Network cellular = ShadowNetwork.newInstance(100);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cellular);
        }
        return cellular;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            settle(50);
        }
    }

    /** Lets the app's threads and the main looper (and its delayed posts) run for some time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Robolectric's AudioTrack, but it plays the audio written to it in the looper's time instead
     * of at once, so a player's position moves as on a phone. Use with {@code @Config(shadows = ...)}.
     */
    @Implements(AudioTrack.class)
    public static class RealTimeAudioTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        private long playedMs, startedAt = -1;

        private long playedMs() {
            return playedMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
        }

        @Implementation
        protected void native_start() {
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void native_pause() {
            playedMs = playedMs();
            startedAt = -1;
        }

        @Override
        @Implementation
        protected void flush() {
            super.flush();
            playedMs = 0;
        }

        @Override
        @Implementation
        protected int getPlaybackHeadPosition() {
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs() * track.getSampleRate() / 1000);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
