package com.renvevel.aiproforremote.ait.dashcamassist;

import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): MainActivity under the Application class, on the recorder stand-in's
 * Wi-Fi, then a PNG of the first screen. Not part of the test suite.
 * Options: -Dmodel=2502A, -Drec=1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public final Host host = new Host(System.getProperty("model", "2502A"));

    @Test
    public void start() throws Exception {
        host.recorder.setRecording("1".equals(System.getProperty("rec")));
        host.joinRecorderWifi();
        MainActivity activity = host.start();
        Host.await(() -> !(DeviceManager.getInstance().getDevice() instanceof UnknownDevice));
        Host.settle(3000);
        File png = Host.screenshot(activity, "target/start/screen.png");
        System.out.println("Recorder: " + DeviceManager.getInstance().getDevice().getName());
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
