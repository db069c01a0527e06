package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts. A new toast replaces the one still showing instead of queueing behind it. Call on
 * the main thread.
 */
public class ToastManager {
    private static Toast toast;

    private ToastManager() {
    }

    public static void showShort(Context context, @StringRes int resId) {
        showShort(context, context.getString(resId));
    }

    public static void showShort(Context context, CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
