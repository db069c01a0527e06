/*
 * Watches the accelerometer and decides the requested screen orientation for one Activity. While
 * unlocked, a sudden change in acceleration releases the orientation to UNSPECIFIED, at most once
 * per second and only with system auto-rotate on. While locked, each sensor event re-locks it
 * through lockScreenOrientation. Results go to the listener when one is given, otherwise straight
 * to the Activity. RotationObserver calls requestSensor on resume and abandonSensor on pause.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;

public class SensorOrientationManger {
    private OnOrientationChangedListener listener;

    private long lastSensorTime = 0;
    /**
     * Passed to registerListener as the sampling period in microseconds, so it asks for events
     * about every 2 ms; the once-per-second throttle uses lastSensorTime instead.
     */
    private final static int sensorTime = 2000;
    private final SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorEvent;
    private boolean isLock = false;

    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    public SensorOrientationManger(Activity mActivity, boolean isLock, OnOrientationChangedListener onOrientationChangedListener) {
        listener = onOrientationChangedListener;
        this.isLock = isLock;
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        if ((sensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) == null) {
            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorEvent = new SensorEventListener() {

                @Override
                public void onSensorChanged(SensorEvent mSensorEvent) {
                    if (mSensorEvent == null) {
                        return;
                    }
                    // While locked, every event re-applies the lock, so setLock(true) takes effect
                    // on the next reading without another call.
                    if (!isLock) {
                        if (mSensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                            return;
                        }
                        // Readings are truncated to whole m/s² before comparing, so fractional
                        // jitter is discarded.
                        int x = (int) mSensorEvent.values[0];
                        int y = (int) mSensorEvent.values[1];
                        int z = (int) mSensorEvent.values[2];
                        long currenttime = System.currentTimeMillis();
                        // Deltas are taken against the previous reading; mX, mY and mZ start at 0,
                        // so a device lying still sees a first delta near 9 on the gravity axis
                        // and can fire at once, since lastSensorTime is also 0.
                        int px = Math.abs(mX - x);
                        int py = Math.abs(mY - y);
                        int pz = Math.abs(mZ - z);
                        int maxvalue = getMaxValue(px, py, pz);
                        // Needs a strictly largest delta of at least 2; e.g. deltas (3,3,1) tie,
                        // getMaxValue returns 0, and nothing fires.
                        if (maxvalue > 1) {
                            if (currenttime - lastSensorTime > 1000) {
                                lastSensorTime = currenttime;
                                // 是否开启重力感应
                                if (RotationObserver.isAutoRotateOn(mActivity)) {
                                    if (listener != null) {
                                        listener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                    } else {
                                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                    }
                                }
                            }
                        }
                        // Stored on every unlocked event, throttled ones included, so the next
                        // delta is always against the last reading.
                        mX = x;
                        mY = y;
                        mZ = z;
                    } else {
                        lockScreenOrientation(mActivity);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {

                }
            };
        }
    }

    private int mX;
    private int mY;
    private int mZ;

    /**
     * 重新获取 sensor
     */
    public void requestSensor() {
        sensorManager.registerListener(sensorEvent, sensor,
                sensorTime);
    }

    /**
     * 销毁 sensor
     */
    public void abandonSensor() {
        sensorManager.unregisterListener(sensorEvent);
    }

    /**
     * 是否锁定方向传感器
     *
     * @param isLocked 是否锁定
     */
    public void setLock(boolean isLocked) {
        this.isLock = isLocked;
    }

    /**
     * Chooses by current display rotation: locked requests SCREEN_ORIENTATION_LOCKED directly on
     * the Activity, bypassing the listener; unlocked allows both portrait or both landscape
     * directions through SENSOR_PORTRAIT or SENSOR_LANDSCAPE.
     */
    public void lockScreenOrientation(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:  //竖屏正反两面
                if (isLock) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                } else {
                    if (listener != null) {
                        listener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                }
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:  //横屏正反两面
                if (isLock) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                } else {
                    if (listener != null) {
                        listener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
                break;
        }
    }

    /**
     * Returns the strictly largest of three values, or 0 when the top two are equal; (5,2,1) gives
     * 5, (4,4,1) gives 0.
     */
    public static int getMaxValue(int x, int y, int z) {
        int max = 0;
        if (x > y && x > z) {
            max = x;
        } else if (y > x && y > z) {
            max = y;
        } else if (z > x && z > y) {
            max = z;
        }
        return max;
    }
}
