/*
 * Fetches file listings from the device's CGI endpoint with blocking OkHttp calls. Before each
 * request it cancels any calls still recorded for the same URL, then records the new call in the
 * shared static map so a later request can cancel it. searchRearFile asks for the front listing
 * and, when the device has a rear camera, the rear listing too. It returns both raw responses for
 * the caller to parse and close.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.repository;

import android.util.Log;

import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Repository for fetching dvr files from the device over the network
 */
public class DvrFileRepository {

    private static final String TAG = DvrFileRepository.class.getSimpleName();

    /**
     * Holds the calls made for each request URL. It is static, so a new request can cancel an
     * older one for the same URL from any instance; a concurrent map, since instances put into it
     * under their own locks and the static cancel under the class's.
     */
    public static Map<String, List<Call>> loadFileCallMap = new ConcurrentHashMap<>();
    OkHttpClient client = NetworkManager.getOkHttpClient();

    /**
     * Cancels each call recorded under url that isn't already cancelled, then leaves an empty list
     * in its place; an unknown url just gets an empty list.
     */
    public synchronized static void cancelLoadFileWithUrl(String url) {
        List<Call> callList = loadFileCallMap.get(url);
        if (callList == null) {
            callList = new ArrayList<>();
        }

        try {
            for (Call call : callList) {
                //使用完毕后，不在使用取消
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        loadFileCallMap.put(url, new ArrayList<>());
    }

    /**
     * Returns the response tagged with its start offset, or null when the call throws an
     * IOException, as it does when a newer request for the same URL cancels it.
     */
    public synchronized Response searchFile(String photo, int from, int number){
        String url = "http://203.0.113.1/cgi-bin/Config.cgi?" +
                "property="+photo +
                "&format=all" +
                "&count="+number +
                "&action=dir" +
                "&backward=1" +
                "&from="+from;
        LogUtil.d(url);

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();
        // Cancelling before recording keeps the new call out of those cancelled.
        cancelLoadFileWithUrl(url);

        List<Call> callList = new ArrayList<>();

        Call call = client.newCall(request);
        callList.add(call);
        loadFileCallMap.put(url, callList);

        Response response = null;
        try {
            okhttp3.Response res = call.execute();
            response = new Response(from, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public synchronized okhttp3.Response[] searchRearFile(String photo, int from, int number){
        String rearUrl = "http://203.0.113.1/cgi-bin/Config.cgi?" +
                "action=reardir"+
                "&property="+photo +
                "&format=all" +
                "&count="+number +
                "&backward=1" +
                "&from="+from;
        // The front listing swaps the property "Photo" for the device's own photo type; other
        // properties pass through unchanged.
        String frontUrl = "http://203.0.113.1/cgi-bin/Config.cgi?" +
                "action=dir" +
                "&property="+("Photo".equals(photo)?DeviceManager.getInstance().getDevice().getPhotoType():photo)+
                "&format=all" +
                "&count="+number +
                "&backward=1" +
                "&from="+from;
        Log.d(TAG, "frontUrl: "+frontUrl+"\nrearUrl: "+rearUrl);


        List<Call> callList = new ArrayList<>();
        Request request = new Request.Builder()
                .url(frontUrl)
                .build();
        cancelLoadFileWithUrl(frontUrl);
        Call call = client.newCall(request);
        callList.add(call);
        loadFileCallMap.put(frontUrl, callList);


        Call rearCall = null;

        if(DeviceManager.getInstance().getDevice().isSupportRearCam()) {
            Request rearRequest = new Request.Builder()
                    .url(rearUrl)
                    .build();
            cancelLoadFileWithUrl(rearUrl);
            rearCall = client.newCall(rearRequest);
            // Both calls end up in the list kept under the front URL, so a later request for that
            // URL cancels the rear call too; the rear URL's own entry is only emptied.
            callList.add(rearCall);
        }

        // Slot 0 holds the front response and slot 1 the rear; the caller owns and must close any
        // non-null response.
        okhttp3.Response[] responses = new okhttp3.Response[2];

        // The calls run one after the other on this thread. If the front call throws, both slots
        // stay null; if only the rear call throws, the front response is kept and the rear slot
        // stays null.
        try {
            okhttp3.Response response = call.execute();
            responses[0] = response;

            if(DeviceManager.getInstance().getDevice().isSupportRearCam() && rearCall != null){
                response =  rearCall.execute();
                responses[1] = response;
            }else{
                responses[1] = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return responses;
    }

    /**
     * Pairs a raw response with the from offset it was requested at.
     */
    public class Response{
        int key;
        okhttp3.Response response;

        public Response(int key, okhttp3.Response response){
            this.key = key;
            this.response = response;
        }
    }
}
