package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Watches the system auto-rotate setting. Bound to a lifecycle, it starts and stops both this
 * observer and the accelerometer listener.
 */
public class RotationObserver extends ContentObserver implements LifecycleObserver {
    ContentResolver mResolver;
    Activity mContext;
    SensorOrientationManger mOrientationManger;
    boolean mIsLockScreen;

    public RotationObserver(Handler handler, Activity context, boolean isLockScreen, SensorOrientationManger.OnOrientationChangedListener listener) {
        super(handler);
        mContext = context;
        mResolver = context.getContentResolver();
        mIsLockScreen = isLockScreen;
        mOrientationManger = new SensorOrientationManger(context, isLockScreen, listener);
    }

    //called when the auto-rotate setting changes
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Any change to the setting re-applies orientation from the current display rotation.
        setScreenOrientation();
    }

    // register changes "ACCELEROMETER_ROTATION"
    public void startObserver() {
        // false means only this exact settings URI triggers onChange.
        mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    /** stops the observer if it is already running*/
    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }

    //locks or updates the screen orientation according to the current display rotation
    private void setScreenOrientation() {
        mOrientationManger.lockScreenOrientation(mContext);
    }

    //returns whether or not auto-rotate is on
    public static boolean isAutoRotateOn(Activity context) {
        // A missing setting reads as 0, meaning off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mOrientationManger != null) {
            mOrientationManger.setLock(mIsLockScreen);
            mOrientationManger.requestSensor();
        }
        startObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Stops watching, locks to the current rotation, then drops the sensor. onResume restores
        // the lock state given at construction.
        stopObserver();
        mOrientationManger.setLock(true);
        setScreenOrientation();
        if (mOrientationManger != null) mOrientationManger.abandonSensor();
    }
}
