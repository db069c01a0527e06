/*
 * Asks the camera's config CGI for every Camera.Preview.MJPEG.status property and fills a
 * CarDVRecordStatus with the record status and the mode from the reply. query enqueues the GET on
 * the shared client with this object as the OkHttp callback. The base class then reads the body,
 * runs parseResult and passes the result or an error to the handler.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device.api;

import android.text.TextUtils;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.CarDVRecordStatus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiGetRecordStatus extends BaseCarDVInteractor<CarDVRecordStatus> {

    public ApiGetRecordStatus(ResponseHandler<CarDVRecordStatus> responseHandler) {
        super(responseHandler);
    }

    @Override
    public CarDVRecordStatus parseResult(String bodyResult) {
        // A null or empty body gives null, which the base class still delivers through onResponse.
        if (TextUtils.isEmpty(bodyResult)) return null;
        // Only bodies whose first two lines are "0" and "OK" are parsed; e.g.
        // "0\nOK\n...record=A\n...mode=B\n" gives status A and mode B.
        if (bodyResult.startsWith("0\nOK\n")) {
            CarDVRecordStatus carDVRecordStatus = new CarDVRecordStatus();
            // If either key is absent, index [1] throws, and the base class catches that and
            // reports onErrorResponse instead of a result.
            carDVRecordStatus.setStatus(
                    bodyResult.split("Camera.Preview.MJPEG.status.record=")[1].split(System.getProperty("line.separator"))[0]
            );
            carDVRecordStatus.setMode(
                    bodyResult.split("Camera.Preview.MJPEG.status.mode=")[1].split(System
                            .getProperty("line.separator"))[0]
            );
            return carDVRecordStatus;
        } else {
            return null;
        }
    }

    public void query() {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("action", "get");
        queryParams.put("property", "Camera.Preview.MJPEG.status.*");
        StringBuilder queryParamsBuilder = new StringBuilder();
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
