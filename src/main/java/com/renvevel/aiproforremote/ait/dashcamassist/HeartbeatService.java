/*
 * Keeps a camera device informed of the app with two HTTP heartbeats. A playback heartbeat runs
 * every 3000 ms through a self-rescheduling Runnable. A global heartbeat runs on an Rx interval,
 * and each reply is parsed for a recording flag and broadcast on EventBus as IS_RECORDING or
 * IS_NOT_RECORDING. Starting one mode ends the other through isStopAlbumHeart and
 * disposableSendHeartbeat, and exitApp ends both and sends a Wi-Fi-off command.
 */
package com.renvevel.aiproforremote.ait.dashcamassist;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.EventBusMessage;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.CommonUtil;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HeartbeatService extends Service {
    public static final String GLOBAL_HEART = "album_heart_beat";
    public static final String ALBUM_HEART_BEAT = "album_heart_beat";
    public static final String TYPE = "type";


    /**
     * Delay in milliseconds between playback heartbeat runs; the global heartbeat uses its own
     * fixed 3 s interval.
     */
    private static long ALBUM_HEART_BEAT_TIME = 3000;
    private OkHttpClient okHttpClient;
    private Disposable disposableSendHeartbeat;
    /**
     * isStartAlbumHeart is true while the playback loop is scheduled; isStopAlbumHeart asks that
     * loop to end at its next run.
     */
    private boolean isStartAlbumHeart, isStopAlbumHeart;

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.okHttpClient = NetworkManager.getOkHttpClient();
    }

    public synchronized void startAlbumHeartBeat() {
        LogUtil.d("startAlbumHeartBeat");
        stopSendHeartbeat();
        isStopAlbumHeart = false;
        // If a stop was requested but the loop has not yet seen it, clearing isStopAlbumHeart
        // keeps that loop alive, and calling run again would start a second loop.
        if (!isStartAlbumHeart) {
            albumTask.run();
        }
    }

    public synchronized void startGlobalHeartBeat(){
        LogUtil.d("startGlobalHeartBeat");
        // The playback loop is not cancelled here; it sees the flag on its next run, up to 3000 ms
        // later, and then clears isStartAlbumHeart.
        isStopAlbumHeart = true;
        startSendHeartbeat();
    }

    // Sends the playback heartbeat and reschedules itself until stopped
    private final Runnable albumTask =  new Runnable() {
        @Override
        public synchronized void run() {
            if (!isStopAlbumHeart) {
                isStartAlbumHeart = true;
                // The request runs in its own IO task, so a failure is only printed and never ends
                // the loop.
                CommonUtil.runWithIoThread(() -> {
                    Request request = new Request.Builder().url("http://203.0.113.1/cgi-bin/Config.cgi?action=set&property=Playback&value=heartbeat").build();
                    Call call = okHttpClient.newCall(request);
                    try {
                        Response response = call.execute();
                        response.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
                // The loop reschedules whatever the request's outcome; the flag check above is its
                // only exit.
                CommonUtil.runWithIoThread(albumTask, ALBUM_HEART_BEAT_TIME);
            } else {
                isStartAlbumHeart = false;
            }
        }
    };

    public synchronized void stopSendHeartbeat() {
        // With no global heartbeat running this returns early, so IS_NOT_RECORDING is posted only
        // when one is actually stopped.
        if (disposableSendHeartbeat == null) return;
        disposableSendHeartbeat.dispose();
        disposableSendHeartbeat = null;
        EventBus.getDefault().post(new EventBusMessage("IS_NOT_RECORDING"));
    }

    private void startSendHeartbeat() {
        // Disposing any previous subscription keeps at most one interval running.
        if (disposableSendHeartbeat != null) {
            disposableSendHeartbeat.dispose();
            disposableSendHeartbeat = null;
        }
        Request request = new Request.Builder().url("http://203.0.113.1/cgi-bin/Config.cgi?action=BY2&property=ApkAppConnheartbeat").build();
        disposableSendHeartbeat = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(aLong -> {
                    // A lost DVR link disposes the subscription, but the request for this tick is
                    // still sent.
                    if (!NetworkStatusManager.isConnectedDVR()) {
                        stopSendHeartbeat();
                    }
                    try (Response  response  = okHttpClient.newCall(request).execute()){
                        if (!response.isSuccessful()) {
                            // A non-2xx reply is mapped to a body whose flag reads 0, so it
                            // reports not recording.
                            return "0\nOK\nREC=0\n";
                        }
                        return response.body().string();
                    }
                }).observeOn(AndroidSchedulers.mainThread())

                .subscribe(it -> {
                    Log.d("TAG", "sendHeartbeat: \n" + it);
                    // Takes the text after the first '=' and trims it. For example,
                    // "0\nOK\nREC=1\n" gives "1", which posts IS_RECORDING; with no '=' present,
                    // indexOf is -1 and the whole trimmed reply is compared.
                    String trim = it.substring(it.indexOf("=") + 1).trim();
                    if (trim.equals("1")) {
                        EventBus.getDefault().post(new EventBusMessage("IS_RECORDING"));
                    } else {
                        EventBus.getDefault().post(new EventBusMessage("IS_NOT_RECORDING"));
                    }
                }, it -> {
                    // An error ends the interval for good; only a later startGlobalHeartBeat
                    // starts a new one.
                    it.printStackTrace();
                });
    }


    public void exitApp(){
        isStopAlbumHeart = true;
        stopSendHeartbeat();
        // The Wi-Fi-off request is sent asynchronously, so exitApp returns before it completes.
        CommonUtil.runWithIoThread(()->{
            Request request = new Request.Builder().url("http://203.0.113.1/cgi-bin/Config.cgi?action=set&property=WiFi&value=off").build();
            Call call = okHttpClient.newCall(request);
            try {
                Response response = call.execute();
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Gives a bound client the service instance so that it can call the start and stop methods
     * directly.
     */
    public class ServiceBinder extends Binder {
        private HeartbeatService service;

        public ServiceBinder(HeartbeatService service) {
            this.service = service;
        }

        public HeartbeatService getService() {
            return service;
        }
    }
}
