/*
 * Gives the app-specific external files directory; Android returns null when shared storage is
 * unavailable.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.content.Context;

import java.io.File;

public class Utility {
    public static final String TAG = "Utility";

    public static File getLocalDataPath(Context context) {
        return context.getExternalFilesDir(null);
    }
}
