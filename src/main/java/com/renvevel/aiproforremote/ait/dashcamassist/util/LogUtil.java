/*
 * Passes each message to Logger at the matching level in debug builds only, and always records it
 * in the Crashlytics log, whatever the build type.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import com.renvevel.aiproforremote.ait.dashcamassist.BuildConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;

public class LogUtil {
    /**
     * Taken from BuildConfig.DEBUG when the class loads, so release builds skip Logger output.
     */
    private static boolean isDebug = BuildConfig.DEBUG;

    public static void v(String str) {
        if (isDebug) Logger.v(str);
        // Crashlytics keeps these lines as breadcrumbs attached to later crash reports.
        FirebaseCrashlytics.getInstance().log(str);
    }

    public static void d(String str) {
        if (isDebug) Logger.d(str);
        FirebaseCrashlytics.getInstance().log(str);
    }

    public static void i(String str) {
        if (isDebug) Logger.i(str);
        FirebaseCrashlytics.getInstance().log(str);
    }

    public static void w(String str) {
        if (isDebug) Logger.w(str);
        FirebaseCrashlytics.getInstance().log(str);
    }

    public static void e(String str) {
        if (isDebug) Logger.e(str);
        FirebaseCrashlytics.getInstance().log(str);
    }

    public static void wtf(String str) {
        if (isDebug) Logger.wtf(str);
        FirebaseCrashlytics.getInstance().log(str);
    }
}
