/*
 * Talks to a dash camera over HTTP through its Config.cgi endpoint, reading and writing named
 * properties whose replies are plain text: a first line (0 on success), a status word such as OK,
 * then key=value lines. Three calling styles sit side by side. Enqueued OkHttp calls report
 * through the two callback interfaces at the end; RxJava Observables run off the main thread and
 * deliver on it; blocking calls must be made from a background thread. Instance methods share one
 * OkHttpClient, while the static helpers fetch the client from NetworkManager on each call. Some
 * requests and addresses depend on which DvrDevice subclass DeviceManager currently holds.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.repository;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Setting;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Settings;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.DataResult;
import com.renvevel.aiproforremote.ait.dashcamassist.data.response.ResponseStatus;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam1015;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam21820;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam2502;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DvrDevice;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;
import com.google.common.net.UrlEscapers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingsRepository implements SettingsDataSource {

    /**
     * Shared by every instance method; calls enqueued on it run their Callback methods on OkHttp
     * worker threads, not the Android main thread.
     */
    OkHttpClient client = NetworkManager.getOkHttpClient();

    public  static  final  String TAG = "SettingsRepository";
    /**
     * Built lazily by getInstance with the no-arg constructor, so the singleton's context is null.
     */
    private static SettingsRepository repo;

    public SettingsRepository(){

    }
    private Context context;

    public SettingsRepository(Context context) {
        this.context = context;
    }

    public static SettingsRepository getInstance(){
        if(null == repo) {
            repo = new SettingsRepository();
        }
        return repo;
    }

    @Override
    public void loadFps(SettingsCallBack settingsCallBack) {
        // Reads the Camera.Menu.Flicker property; the result arrives only through loadProperty's
        // callback.
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Menu.Flicker";
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadDuration(SettingsCallBack settingsCallBack) {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Menu.LoopingVideo";
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadResolution(SettingsCallBack settingsCallBack) {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Menu.VideoRes";
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadWifiSsid(SettingsCallBack settingsCallBack) {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Net.WIFI_AP.SSID";
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadWifiPassword(SettingsCallBack settingsCallBack) {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Net.WIFI_AP.CryptoKey";
        loadProperty(url,settingsCallBack);

    }

    @Override
    public void loadFirmwareVersion(SettingsCallBack settingsCallBack) {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Menu.FWversion";
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadRecordSound(SettingsCallBack settingsCallBack) {
        // The property name comes from the current device object, so the request differs per
        // camera model; getDevice() must return a device here because it is dereferenced directly.
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=" + DeviceManager.getInstance().getDevice().getRecordSettingGetProperty();
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadSpeechVolume(SettingsCallBack settingsCallBack) {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=" + DeviceManager.getInstance().getDevice().getVolumeSettingGetProperty();
        loadProperty(url,settingsCallBack);
    }

    @Override
    public void loadDriveSensitivity(SettingsCallBack settingsCallBack) {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Menu.GSensor";
        loadProperty(url,settingsCallBack);
    }

    /**
     * Blocking: execute() runs on the calling thread, so call this off the Android main thread.
     * Returns true for a value containing ok in any case, exactly 1, or signal ignoring case and
     * spaces. Any other value, a non-success reply or a body without exactly one '=' gives false;
     * null comes only from an I/O error. Example: 0\nOK\nCamera.Menu.status.rearCam=1 loses its
     * prefix, splits into [Camera.Menu.status.rearCam, 1] and yields true.
     */
    @Override
    public Boolean loadRearCamStatus() {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Menu.status.rearCam";
        Request request = new Request.Builder().url(url).build();
        Boolean status = false;
        try {
            Response response = client.newCall(request).execute();
            if(response.isSuccessful()) {
                String str = response.body().string();
                // Strips the status lines so only key=value remains; a reply with a different
                // prefix keeps it, but the split on '=' still takes the text after the only '='.
                str = str.replace("0\nOK\n","");
                str = str.trim();
                String[] info = str.split("=");
                if(info.length == 2) {
                    status = false;
                    if(info[1].toLowerCase().contains("ok")) {
                        status =true;
                    }
                    else if(info[1].equals("1")) {
                        status =true;
                    }
                    else if("signal".equals(info[1].toLowerCase().trim())) {
                        status =true;
                    }
                }
            }
            // A failed reply is closed unread; a read body is closed already.
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return status;
    }

    /**
     * Requests every Camera.Menu.* property at once and turns the key=value lines into a Setting
     * through an intermediate JsonObject, so Gson fills whichever members of Setting match the
     * keys. Schedulers.single() is one shared thread, so calls queued there run one at a time;
     * results arrive on the main thread.
     */
    public Observable<Setting> getAllProperty() {
        return NetworkManager.getApiService().getProperty("get", "Camera.Menu.*").flatMap(responseBody -> {
            String str = responseBody.string();
            str = str.replace("0\nOK\n", "");
            str = str.trim();
            String[] info = str.split("\n");
            JsonObject json = new JsonObject();
            // Lines without exactly one '=' are skipped: Camera.Menu.A=1 is kept, while a=b=c
            // splits into three parts and is dropped.
            for(String line : info) {
                String[] keyValue = line.split("=");
                if(keyValue.length == 2) {
                    // Only this key is shortened before conversion; every other key keeps its full
                    // Camera.Menu name.
                    if(keyValue[0].equals("Camera.Menu.sys.info.proj")) {
                        keyValue[0] = "sys.info.proj";
                    }
                    json.addProperty(keyValue[0], keyValue[1]);
                }
            }
            Setting setting = new Gson().fromJson(json.toString(), Setting.class);

            return Observable.just(setting);
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the set and waits 200 ms after the reply. If the body contains OK, it then reloads all
     * Camera.Menu.* properties, so subscribers receive a full Setting read after the change rather
     * than a success flag.
     */
    public Observable<Setting> setProperty(String property, String value) {
        return NetworkManager.getApiService().setProperty("set", property, value).delay(200, TimeUnit.MILLISECONDS).flatMap(responseBody -> {
            if (responseBody.string().contains("OK")) {
                return getAllProperty();
            }

            return null;
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits true when the reply body contains OK anywhere and false otherwise, so 1\nFAIL\n gives
     * false; an exception thrown while reading the body reaches the subscriber through onError.
     */
    public Observable<Boolean> setProperty2(String property, String value) {
        return NetworkManager.getApiService().setProperty("set", property, value).flatMap(responseBody -> {
            if (responseBody.string().contains("OK"))
                return Observable.just(true);
            else
                return Observable.just(false);
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Formats the time in the device's default time zone with '$' between zero-padded fields, so a
     * time part of 9:05:07 ends the value with $09$05$07.
     */
    public Observable<Boolean> setTime(Date timeValue) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy$MM$dd$HH$mm$ss");
        String value = simpleDateFormat.format(timeValue);
        return setProperty2("TimeSettings", value);
    }

    public Observable<Boolean> formatSdCard() {
        return setProperty2("SD0", "format");
    }

    public Observable<Boolean> factoryReset() {
        return setProperty2("FactoryReset", "Restore");
    }

    /**
     * Enqueues a GET and reports exactly once through settingsCallBack on an OkHttp worker thread.
     * On failure or a non-success status, the DataResult holds no Settings and a failed
     * ResponseStatus. Otherwise it holds the parsed key and value, with the reply's second line as
     * the status message.
     */
    public void loadProperty(String url, SettingsCallBack settingsCallBack){
        Log.d(TAG, "loadProperty url: "+url);
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "loadProperty onFailure: "+e.toString());
                ResponseStatus responseStatus = new ResponseStatus(e.getLocalizedMessage(),false);
                DataResult<Settings> dataResult = new DataResult<>(null,responseStatus);
                settingsCallBack.onResponse(dataResult);

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "loadProperty onResponse: "+response.toString());
                if (!response.isSuccessful()) {
                    response.close();
                    // message() is the HTTP status text from the status line, so it is still
                    // readable after close().
                    ResponseStatus responseStatus = new ResponseStatus(response.message(),false);
                    DataResult<Settings> dataResult = new DataResult<>(null,responseStatus);
                    settingsCallBack.onResponse(dataResult);
                } else {
                    String responseData = Objects.requireNonNull(response.body()).string();
                    // The Wi-Fi key must not end up in the log
                    if (!url.contains("Net.WIFI_AP.CryptoKey")) {
                        Logger.i(responseData);
                    }

                    // Example: 0\nOK\nCamera.Menu.VideoRes=1080P\n splits into [0, OK,
                    // Camera.Menu.VideoRes=1080P] because trailing empty strings are dropped; the
                    // status message becomes OK and the setting is Camera.Menu.VideoRes with value
                    // 1080P.
                    String[] data = responseData.split("\n");
                    ResponseStatus responseStatus = new ResponseStatus(data[1],true);

                    // A reply holding only the two status lines yields this empty key and value
                    // rather than null.
                    Settings setting = new Settings("","");

                    if (data.length > 2) {
                        // Splits at the first '=', so a value that itself contains '=' keeps
                        // everything after it.
                        int index = data[2].indexOf("=");
                        setting = new Settings(data[2].substring(0,index), data[2].substring(index + 1));

                        if(url.contains("Net.WIFI_AP.CryptoKey")) {
                            // For DashCam1015 the key and value come from the fourth line instead
                            // of the third, when that line exists.
                            if(data.length > 3 && DeviceManager.getInstance().getDevice() instanceof DashCam1015) {
                                index = data[3].indexOf("=");
                                setting = new Settings(data[3].substring(0,index), data[3].substring(index + 1));
                            }
                        }
                    }

                    DataResult<Settings> dataResult = new DataResult<>(setting,responseStatus);

                    settingsCallBack.onResponse(dataResult);
                }
            }
        });
    }

    /**
     * Sends one property/value pair with both placed in the URL as given, so the value must
     * already be URL-encoded (setPropertyList encodes its values, this method does not). The
     * callback runs on an OkHttp worker thread. It gets the second line and true when the body
     * contains OK, or the whole body and false when it does not. On failure it gets the error or
     * HTTP status text and false.
     */
    @Override
    public void setProperty(Settings settings, SetPropertyCallBack callback) {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=set&property="+ settings.getProperty()+ "&value="+settings.getValue();
        Log.d(TAG, "setProperty url: "+url);
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResponseStatus responseStatus = new ResponseStatus(e.getLocalizedMessage(),false);
                callback.onResponse(responseStatus);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "response.isSuccessful(): "+response.isSuccessful()+"response.message(): "+response.message()+
                        "response.body(): "+response.body());
                if (!response.isSuccessful()){
                    ResponseStatus responseStatus = new ResponseStatus(response.message(),false);
                    callback.onResponse(responseStatus);
                } else {
                    String responseData = Objects.requireNonNull(response.body()).string();
                    Logger.i(responseData);

                    if(responseData.contains("OK")){
                        String[] data = responseData.split("\n");
                        ResponseStatus responseStatus = new ResponseStatus(data[1],true);
                        callback.onResponse(responseStatus);
                    }

                    else {
                        ResponseStatus responseStatus = new ResponseStatus(responseData,false);
                        callback.onResponse(responseStatus);
                    }

                }
            }
        });
    }

    @Override
    public void setPropertyList(List<Settings> settingList, SetPropertyCallBack callback) {
        // Packs every pair into one request in list order; values are encoded and names are not.
        // Example: [(A, x), (B, a b)] gives
        // ...action=set&property=A&value=x&property=B&value=a%20b. An empty list sends action=set
        // alone.
        StringBuilder url = new StringBuilder("http://203.0.113.1/cgi-bin/Config.cgi?action=set");
        for (Settings settings : settingList) {
            url.append("&property=").append(settings.getProperty()).append("&value=").append(Uri.encode(settings.getValue()));
        }
        Log.d(TAG, "setPropertyList url: "+url);
        Request request = new Request.Builder().url(url.toString()).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResponseStatus responseStatus = new ResponseStatus(e.getLocalizedMessage(),false);
                callback.onResponse(responseStatus);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Log.d(TAG, "response.isSuccessful(): "+response.isSuccessful()+"response.message(): "+response.message()+
                        "response.body(): "+response.body());
                if (!response.isSuccessful()){
                    ResponseStatus responseStatus = new ResponseStatus(response.message(),false);
                    callback.onResponse(responseStatus);
                } else {
                    String responseData = Objects.requireNonNull(response.body()).string();
                    Logger.i(responseData);

                    String[] data = responseData.split("\n");
                    // As in setProperty, only a reply with OK is a success; "1\nFAIL\n" is not.
                    ResponseStatus responseStatus = new ResponseStatus(data[1],responseData.contains("OK"));
                    callback.onResponse(responseStatus);
                }
            }
        });
    }

    /**
     * Same '$'-separated format as the Observable setTime, but sent through the callback-based
     * setProperty.
     */
    @Override
    public void setTime(Date timeValue, SetPropertyCallBack callback) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy$MM$dd$HH$mm$ss");
        String value = simpleDateFormat.format(timeValue);
        Settings settings = new Settings("TimeSettings", value);
        setProperty(settings, callback);
    }

    @Override
    public void formatSdCard(SetPropertyCallBack callback) {
        Settings settings = new Settings("SD0", "format");
        setProperty(settings, callback);
    }

    @Override
    public void factoryReset(SetPropertyCallBack callback) {
        Settings settings = new Settings("FactoryReset", "Restore");

        // DashCam1015 takes the value Camera instead of Restore for the same property.
        if(DeviceManager.getInstance().getDevice() instanceof DashCam1015) {
            settings = new Settings("FactoryReset", "Camera");
        }

        setProperty(settings, callback);
    }

    /**
     * Observable counterparts of enterPlayBack and exitPlayBack; they report only whether the
     * reply contains OK.
     */
    public Observable<Boolean> enterPlayback() {
        return setProperty2("Playback","enter");
    }

    public Observable<Boolean> exitPlayback() {
        return setProperty2("Playback","exit");
    }

    @Override
    public void enterPlayBack(SetPropertyCallBack callback) {
        Settings settings = new Settings("Playback", "enter");
        setProperty(settings, callback);
    }

    @Override
    public void exitPlayBack(SetPropertyCallBack callback) {
        Settings settings = new Settings("Playback", "exit");
        setProperty(settings, callback);
    }

    @Override
    public void takePhotos(SetPropertyCallBack callback) {
        // Sends Video=capture through setProperty, so success is judged by the OK check there.
        Settings settings = new Settings("Video", "capture");
        setProperty(settings, callback);
    }

    /**
     * Blocking, and an I/O error is thrown to the caller. Returns rear only when the value after
     * the only '=' contains rear in any case. Every other outcome gives front, including a front
     * value, an unknown value or a reply without exactly one '='.
     */
    public String getCameraLocation() throws IOException {
        String  url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Preview.Source.1.Camid";

        Request request = new Request.Builder().url(url).build();

        Response response = client.newCall(request).execute();
        String[] info = response.body().string().split("=");

        if(info.length == 2) {
            if(info[1].toLowerCase().contains("rear")) {
                return "rear";
            } else if(info[1].toLowerCase().contains("front")) {
                return "front";
            } else {
                return "front";
            }
        }

        return "front";
    }

    /**
     * Picks the live stream path from the Camera.Preview.RTSP.av value, checked in order:
     * containing 1 gives v1, containing 4 gives av4, containing av5 or 5 gives av5. Example: av5
     * has no 1 and no 4, so it reaches the av5 check. An I/O error, a reply without exactly one
     * '=' or an unmatched value falls back to the v1 path.
     */
    public String loadRtspUrl(){

        // DashCam1015 gets a fixed stream address without any request to the camera; for other
        // devices the request below blocks the calling thread.
        if(DeviceManager.getInstance().getDevice() instanceof DashCam1015){
            return "rtsp://203.0.113.1:8554/axstream";
        }


        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=Camera.Preview.RTSP.av";

        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            String[] info = response.body().string().split("=");
            if(info.length == 2) {
                if(info[1].toLowerCase().contains("1")) {
                    return "rtsp://203.0.113.1/liveRTSP/v1";
                } else if(info[1].toLowerCase().contains("4")) {
                    return "rtsp://203.0.113.1/liveRTSP/av4";
                } else if(info[1].toLowerCase().contains("av4")) {
                    return "rtsp://203.0.113.1/liveRTSP/av4";
                } else if(info[1].toLowerCase().contains("av5")) {
                    return "rtsp://203.0.113.1/liveRTSP/av5";
                } else if(info[1].toLowerCase().contains("5")) {
                    return "rtsp://203.0.113.1/liveRTSP/av5";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "rtsp://203.0.113.1/liveRTSP/v1";
        }
        return "rtsp://203.0.113.1/liveRTSP/v1";
    }

    /**
     * Delegates to the current device's front or rear address; isFront must not be null because it
     * is unboxed.
     */
    public String loadRtspUrl(Boolean isFront){

        if( isFront){
            return DeviceManager.getInstance().getDevice().getRtspFrontUrl();
        } return  DeviceManager.getInstance().getDevice().getRtspRearUrl();
    }

    /**
     * value is inserted without encoding. Emits true only for a successful reply whose body
     * contains OK; a non-success reply or an I/O error emits false instead of an error. Runs on
     * Schedulers.io() and delivers on the main thread.
     */
    public Observable<Boolean> switchCamera(String value) {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=set&property=Camera.Preview.Source.1.Camid&value="+value;
        Request request = new Request.Builder().url(url).build();
        return Observable.fromCallable(() -> {
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    return str.contains("OK");
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the update server about version using a product code chosen by device type; other
     * device types return at once without calling settingsCallBack. Only a successful reply
     * reaches the callback, with the whole body as the value under the key nerVersion and a
     * default ResponseStatus. On failure or a non-success reply the callback is never called.
     */
    @Override
    public void loadNewVersion(String version, SettingsCallBack settingsCallBack) {
        String url;
        DvrDevice device = DeviceManager.getInstance().getDevice();
        if(device instanceof DashCam2502) {
            url = getFirmwareUpdateUrl("2502A", "Winca", version);
        } else if(device instanceof DashCam21820) {
            url = getFirmwareUpdateUrl("21820", "Winca", version);
        } else {
            return;
        }

        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Settings settings = new Settings("nerVersion", response.body().string());
                    DataResult<Settings> dataResult = new DataResult<>(settings,new ResponseStatus());
                    settingsCallBack.onResponse(dataResult);
                }
            }
        });
    }

    /**
     * Fills the three query parameters as given, without encoding, so the arguments must not
     * contain '&', '#' or spaces.
     */
    private String getFirmwareUpdateUrl(String pr, String cus, String version) {
        return String.format("http://203.0.113.10:8000/download/?pr=%s&cus=%s&version=%s&visitor=Tester", pr, cus, version);
    }

    /**
     * Static and blocking, using the client from NetworkManager rather than the instance field.
     * Returns true when the body contains Success; any exception, including a missing body, yields
     * false.
     */
    public static boolean isApkOtaFwComplete() {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=get&property=ApkOtaFwComplete";
        Request request = new Request.Builder().url(url).build();

        try {
            Response response = NetworkManager.getOkHttpClient().newCall(request).execute();

            String str = response.body().string();
            LogUtil.i(str);

            return str.contains("Success");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Observable form of the check above, run on the shared single thread with the result
     * delivered on the main thread.
     */
    public Observable<Boolean> isApkOtaFwComplete2() {
        return NetworkManager.getApiService().getProperty("get", "ApkOtaFwComplete").flatMap(responseBody -> {
            if (responseBody.string().contains("Success"))
                return Observable.just(true);
            else return Observable.just(false);
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Static and blocking; sends PowerReset=Camera and returns true when the body contains OK,
     * false on any exception.
     */
    public static boolean powerReset() {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=set&property=PowerReset&value=Camera";
        Request request = new Request.Builder().url(url).build();

        try {
            Response response = NetworkManager.getOkHttpClient().newCall(request).execute();
            String str = response.body().string();
            return str.contains("OK");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * filePathUrl is appended raw, then the whole URL goes through Guava's fragment escaper, which
     * keeps ':', '/', '?', '=' and '&' but percent-encodes spaces and '%'. So /SD/a b.MP4 becomes
     * /SD/a%20b.MP4, and a path that is already percent-encoded would be encoded twice. Callers
     * pass the unencoded path. Returns true when the reply contains OK, false on any exception.
     */
    public static boolean deleteFile(String filePathUrl) {
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=del&property=" + filePathUrl;
        String fixedUrl = UrlEscapers.urlFragmentEscaper().escape(url);
        Request request = new Request.Builder().url(fixedUrl).build();

        try {
            Response response = NetworkManager.getOkHttpClient().newCall(request).execute();
            String str = response.body().string();
            LogUtil.i(str);
            return str.contains("OK");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets the SSID and key in one request. Returns true only when the body contains the full
     * 0\nOK\n sequence, stricter than the plain OK check used elsewhere; a non-success reply or an
     * I/O error gives false.
     */
    public Observable<Boolean> modifyWifiSsidPassword(String ssid, String psw) {
        // The values are percent-encoded, so '&', '#', '+' or '=' in them stay part of the value.
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?action=set&property=Net.WIFI_AP.SSID&value="+Uri.encode(ssid) +
                "&property=Net.WIFI_AP.CryptoKey&value=" + Uri.encode(psw);
        Request request = new Request.Builder().url(url).get().build();
        return Observable.fromCallable(() -> {
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    return str.contains("0\nOK\n");
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Receives loadProperty and loadNewVersion results; both call it from an OkHttp worker thread,
     * so UI work must be posted to the main thread.
     */
    public interface SettingsCallBack {
        void onResponse(DataResult<Settings> response);
    }

    /**
     * Receives the outcome of setProperty, setPropertyList and the wrappers built on them, also on
     * an OkHttp worker thread; the boolean given to ResponseStatus separates success from failure.
     */
    public interface SetPropertyCallBack{
        void onResponse(ResponseStatus response);
    }
}
