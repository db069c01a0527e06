package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import com.renvevel.aiproforremote.ait.dashcamassist.device.DvrDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.device.UnknownDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.util.MmkvUtil;

/**
 * Holds the recorder model detected on the current connection. getDevice is never null: it is an
 * UnknownDevice until a recorder has been detected.
 */
public class DeviceManager {
    /**
     * MMKV key of the last detected device's name.
     */
    public static final String KEY_LAST_DEVICE_NAME = "KEY_LAST_DEVICE_NAME";

    private static final DeviceManager instance = new DeviceManager();

    private volatile DvrDevice device = new UnknownDevice();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    public DvrDevice getDevice() {
        return device;
    }

    /**
     * Also remembers the device's name, so it is still known after a restart without a recorder.
     */
    public void setDevice(DvrDevice device) {
        this.device = device;
        MmkvUtil.encode(KEY_LAST_DEVICE_NAME, device.getName());
    }

    /**
     * The simple class name of the last detected device, for example DashCam21820, or "" if none
     * was ever detected.
     */
    public String getLastDeviceName() {
        return MmkvUtil.decodeString(KEY_LAST_DEVICE_NAME);
    }
}
