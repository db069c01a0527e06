/*
 * Runs the app under Robolectric against a Host rule for model "2506" with "SMD-EU", and checks
 * four behaviours: model detection on the recorder's Wi-Fi, EventBus traffic for recording state
 * and the album heartbeat, the recorder clock being set when Wi-Fi connects, and DeviceFactory's
 * choice of model from a settings JSON. A test that needs EventBus messages registers this
 * instance, so onEvent collects each message's text into events, and the Host.await conditions
 * poll that list.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Setting;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DeviceFactory;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    @Rule
    public final Host host = new Host("2506", "SMD-EU");

    /**
     * Only filled while this instance is registered with EventBus, so only the heartbeat test sees
     * entries here.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message.getMessage());
    }

    @Test
    public void detectsTheRecorderModelOnItsWifi() {
        host.joinRecorderWifi();
        host.start();
        Host.await(() -> DeviceManager.getInstance().getDevice().getName().equals("SMD2506"));
        assertEquals("SMD2506", DeviceManager.getInstance().getLastDeviceName());
    }

    @Test
    public void heartbeatReportsRecordingAndFollowsTheAlbum() {
        host.joinRecorderWifi();
        host.recorder.setRecording(true);
        // Registering before start means the first IS_RECORDING message, sent because recording
        // was switched on above, is not missed.
        EventBus.getDefault().register(this);
        host.start();
        Host.await(() -> events.contains(EventBusMessage.IS_RECORDING));

        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.START_ALBUM_HEART_BEAT));
        Host.await(() -> host.recorder.commands().contains("Playback=heartbeat"));
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.SHOULD_EXIT_ALBUM));
        Host.await(() -> host.recorder.commands().contains("Playback=exit"));

        // Pausing and then stopping the activity is what the next wait expects to make the app
        // send WiFi=off.
        host.controller().pause().stop();
        Host.await(() -> host.recorder.commands().contains("WiFi=off"));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void setsTheRecorderClockWhenWifiConnects() {
        // Starting before joining Wi-Fi means the clock can only be set by the connect event
        // itself, not by startup, and the check allows five seconds of drift.
        host.start();
        host.joinRecorderWifi();
        Host.await(() -> Duration.between(host.recorder.clock(), LocalDateTime.now()).abs().getSeconds() < 5);
    }

    @Test
    public void deviceFactoryPicksTheModel() {
        // Each row is the settings JSON and the expected device name. Customer "SMD" gives SMD2506
        // but "smd" falls back to DashCam2505, so that match is case-sensitive; a firmware version
        // naming M920 wins over project 2502, and one naming both M820 and M920 gives M820.
        String[][] cases = {
                {"{'sys.info.proj':'2502A'}", "DashCam2502"},
                {"{'sys.info.proj':'2506','sys.info.cust':'SMD'}", "SMD2506"},
                {"{'sys.info.proj':'2506','sys.info.cust':'smd'}", "DashCam2505"},
                {"{'sys.info.proj':'2506'}", "DashCam2505"},
                {"{'sys.info.proj':'2502','Camera.Menu.FWversion':'M920-1.0'}", "DashCamM920"},
                {"{'Camera.Menu.FWversion':'M820 M920'}", "DashCamM820"},
                {"{'Camera.Menu.FWversion':'V1.0'}", "UnknownDevice"},
        };
        for (String[] c : cases) {
            // The JSON is passed as the assertion message, so a failing row names its own input.
            assertEquals(c[0], c[1], DeviceFactory.create(new Gson().fromJson(c[0], Setting.class)).getName());
        }
    }
}
