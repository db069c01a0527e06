/*
 * Turns per-activity start and stop callbacks into app-wide FOREGROUND and BACKGROUND events on
 * the default EventBus; only the start and stop hooks act.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts started activities and posts FOREGROUND when the first one starts and BACKGROUND when the
 * last one stops.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private int startedCount;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The post-increment tests the old count. A value of 0 means no activity was started, so
        // the first start, taking the count from 0 to 1, posts FOREGROUND.
        if (startedCount++ == 0) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.FOREGROUND));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The pre-decrement tests the new count, so only the stop that takes it from 1 to 0 posts
        // BACKGROUND. Switching between activities starts the new one before stopping the old,
        // which keeps the count above 0.
        if (--startedCount == 0) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.BACKGROUND));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
