/*
 * Reads the Camera.Menu.SD0 property from the camera over the same CGI endpoint and returns its
 * raw value as a string. query enqueues the GET with this object as callback, and the base class
 * routes the body through parseResult to the handler.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiSDStatus extends BaseCarDVInteractor<String> {
    public ApiSDStatus(ResponseHandler<String> responseHandler) {
        super(responseHandler);
    }

    @Override
    public String parseResult(String s) {
        if (s != null && s.startsWith("0\nOK\n")) {
            // Unlike the record-status parser, a missing key is caught here, so the handler gets
            // onResponse(null) rather than an error.
            try {
                return s.split("Camera.Menu.SD0=")[1].split(System.getProperty("line.separator"))[0];
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public void query() {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("action", "get");
        queryParams.put("property", "Camera.Menu.SD0");

        StringBuilder queryParamsBuilder = new StringBuilder();
        // Joins each pair as key=value with & between them, in HashMap iteration order.
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (queryParamsBuilder.length() > 0) {
                queryParamsBuilder.append("&");
            }
            queryParamsBuilder.append(entry.getKey());
            queryParamsBuilder.append("=");
            queryParamsBuilder.append(entry.getValue());
        }

        String url = BASE_URL + queryParamsBuilder.toString();
        OkHttpClient newClient = getDefaultClient();
        Request request = new Request.Builder().url(url).build();
        Call newCall = newClient.newCall(request);
        newCall.enqueue(this);
    }
}
