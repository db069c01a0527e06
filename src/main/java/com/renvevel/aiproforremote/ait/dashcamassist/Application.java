/*
 * Sets up process-wide services when the app starts: crash capture, key-value storage, data paths,
 * logging, activity lifecycle tracking and a global Rx error handler. It then stores the
 * application context in a static field and listens for network changes. When the phone joins
 * Wi-Fi while NetworkStatusManager reports a DVR connection, it pushes the phone's current time to
 * the device on an IO thread through SettingsRepository.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import android.content.Context;

import com.renvevel.aiproforremote.ait.dashcamassist.data.repository.SettingsRepository;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.ActivityLifecycleObserver;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.GlobalData;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.MmkvUtil;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Calendar;
import java.util.Date;

public class Application extends android.app.Application {
    private SettingsRepository settingsRepository;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashUtils.init();
        MmkvUtil.init(this);
        settingsRepository = new SettingsRepository();
        GlobalData.initFileDataPath(getApplicationContext());
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .build();
        // Each log line shows the thread and the two nearest calling methods (methodCount(2)).
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
        // Swallow otherwise undeliverable Rx errors
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
            }
        });
        // The static context is set only here, so getContext returns null until onCreate has
        // reached this line.
        context = getApplicationContext();
        registerNetworkStatusChangedListener();
    }

    private void registerNetworkStatusChangedListener() {
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // Only Wi-Fi connections count, and only while the DVR link is reported; other
                // network types and disconnects do nothing.
                if (NetworkUtils.NetworkType.NETWORK_WIFI == networkType && NetworkStatusManager.isConnectedDVR()) {
                    CommonUtil.runWithIoThread(() -> {
                        // The time is read inside the IO task, so it reflects when the task runs
                        // rather than when the connect event arrived.
                        Date time = Calendar.getInstance().getTime();
                        LogUtil.i("setTime1");
                        // The result callback is empty, so whether setting the time worked is
                        // ignored.
                        settingsRepository.setTime(time, it -> {
                        });
                    });
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

}
