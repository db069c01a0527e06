/*
 * Small static helpers: a check for a validated active network, a formatter that turns
 * milliseconds into a clock string, and a way to run a Runnable on the RxJava io scheduler after
 * an optional delay.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @description：公共方法
 */
public class CommonUtil {


    /**
     * Returns true only when the active network has the VALIDATED capability. Below API 23 it
     * always returns false, and with no active network the capabilities are null, so the result
     * stays false.
     */
    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (networkCapabilities != null) {
                isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }

        return isNetUsable;
    }

    /**
     * @param millSecond in milliseconds
     * @return "00:00", or "00:00:00" from one hour
     */
    public static String getMediaTime(int millSecond) {
        // Works out whole hours, then the leftover minutes, then the leftover seconds; remaining
        // milliseconds are dropped. Example: 3725000 gives 1 h, 2 min, 5 s, so "01:02:05"; 65000
        // gives "01:05", because the hour is shown only when it is above zero.
        int hour = millSecond / (60 * 60 * 1000); //时
        int mintue = (millSecond - hour * 60 * 60 * 1000) / (60 * 1000);//分;
        int second = (millSecond - (hour * 60 * 60 * 1000) - (mintue * 60 * 1000)) / 1000; //秒
        String mintueString, secondString, hourString;
        if (hour < 10) {
            hourString = "0" + String.valueOf(hour);
        } else {
            hourString = String.valueOf(hour);
        }
        if (mintue < 10) {
            mintueString = "0" + String.valueOf(mintue);
        } else {
            mintueString = String.valueOf(mintue);
        }
        if (second < 10) {
            secondString = "0" + String.valueOf(second);
        } else {
            secondString = String.valueOf(second);
        }
        return (hour > 0 ? hourString + ":" : "") + mintueString + ":" + secondString;
    }

    public static void runWithIoThread(Runnable runnable) {
        runWithIoThread(runnable, 0);
    }

    public static void runWithIoThread(Runnable runnable, long delayTime) {
        // Wrapping the Runnable in a Single lets delay and the io scheduler decide when and where
        // it runs; even with a delay of 0 it runs off the calling thread.
        Single.just(runnable)
                .delay(delayTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BiConsumer<Runnable, Throwable>() {
                    @Override
                    public void accept(Runnable runnable, Throwable throwable) {
                        // Exceptions thrown by the Runnable are printed and swallowed, so the
                        // caller gets no failure signal.
                        if (runnable != null) {
                            try {
                                runnable.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
