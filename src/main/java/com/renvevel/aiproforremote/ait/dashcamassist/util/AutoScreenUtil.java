/*
 * Rescales Android density metrics so that layouts measured in dp span a fixed design width: 1124
 * dp in landscape and 540 dp in portrait. Static fields keep the first-seen device values.
 * setCustomDensity records those values once, and reset writes them back, so reset only has an
 * effect after at least one setCustomDensity call.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoScreenUtil {

    private static Float density;
    private static Float scaledDensity;
    private static Integer densityDpi;
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    /**
     * Applies the scaling to the activity's Resources and, through the second argument, to the
     * application's Resources.
     */
    public static void setCustomDensity(Activity activity, final Application application) {
        final Resources appResources = activity.getResources();

        setCustomDensity(appResources, application);
    }

    public static void setCustomDensity(Resources appResources, Context context) {
        final DisplayMetrics appDisplayMetrics = appResources.getDisplayMetrics();

        // The unscaled density and scaledDensity are captured only on the first call, while the
        // metrics still hold the device's own values.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            context.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {

                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Kept separately for reset, including densityDpi, and likewise set only once.
        if (density == null) {
            density = appDisplayMetrics.density;
            scaledDensity = appDisplayMetrics.scaledDensity;
            densityDpi = appDisplayMetrics.densityDpi;
        }

        final float targetDensity;
        final float targetScaledDensity;
        int targetDensityDpi;

        // Example: a portrait screen 1080 px wide gives density 1080 / 540 = 2.0.
        if (appResources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            /*
             * 表示横屏模式、设计稿screenWidth = 1124；
             */
            targetDensity = appDisplayMetrics.widthPixels / 1124f;
        } else {
            /*
             *表示竖屏模式、设计稿screenWidth = 540；
             */
            targetDensity = appDisplayMetrics.widthPixels / 540f;
        }

        // Keeps the user's font-scale ratio: with an original density of 3.0 and scaledDensity of
        // 3.3, a target density of 2.0 yields a scaledDensity of 2.2.
        targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // DENSITY_DEFAULT is 160, so density 2.0 gives densityDpi 320; the cast drops any
        // fraction.
        targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The same values also go into the context's Resources; in the Activity overload, that
        // context is the application.
        final DisplayMetrics activityDisplayMetrics = context.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }


    public static void reset(Resources resources) {
        // There is nothing to restore if setCustomDensity has never run.
        if (density == null) {
            return;
        }
        final DisplayMetrics appDisplayMetrics = resources.getDisplayMetrics();
        appDisplayMetrics.density = density;
        appDisplayMetrics.scaledDensity = scaledDensity;
        appDisplayMetrics.densityDpi = densityDpi;

        DisplayMetrics activityDisplayMetrics = resources.getDisplayMetrics();
        activityDisplayMetrics.density = density;
        activityDisplayMetrics.scaledDensity = scaledDensity;
        activityDisplayMetrics.densityDpi = densityDpi;
    }
}
