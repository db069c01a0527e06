/*
 * Base for camera CGI requests: subclasses append a query to BASE_URL, enqueue it on one lazily
 * created OkHttpClient, and implement parseResult to turn the text body into T. OkHttp calls
 * onFailure or onResponse on its own background thread, so the ResponseHandler also runs off the
 * main thread. Every error path reports result code 0.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device.api;

import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public abstract class BaseCarDVInteractor<T> implements Callback {
    protected String mNetError;
    protected ResponseHandler mResponseHandler;
    private boolean mCancelled;
    private static OkHttpClient mDefaultClient;
    private static Object mDefaultLock = new Object();
    /**
     * Double-checked locking creates the client once from NetworkManager, and every interactor
     * then shares it.
     */
    static OkHttpClient getDefaultClient(){
        if (mDefaultClient==null){
            synchronized (mDefaultLock){
                if (mDefaultClient==null){
                    mDefaultClient = NetworkManager.getOkHttpClient();
                }
            }
        }
        return mDefaultClient;
    }

    public abstract T  parseResult(String s);

    protected String BASE_URL   = "http://203.0.113.1/cgi-bin/Config.cgi?";

    public BaseCarDVInteractor(ResponseHandler<T> responseHandler) {
        mResponseHandler = responseHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (mResponseHandler != null)
            mResponseHandler.onErrorResponse(0, e == null ? "request failure" : e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx responses are closed and reported without reading the body.
        if (!response.isSuccessful()) {
            response.close();
            if (mResponseHandler != null)
                mResponseHandler.onErrorResponse(0, "request failure");
            return;
        }

        try {
            // string() reads the whole body and closes it; an exception from reading, from
            // parseResult or from the handler's own onResponse lands in the catch, so a handler
            // can see onErrorResponse after onResponse.
            String result = response.body().string();
            if (mResponseHandler != null) {
                mResponseHandler.onResponse(parseResult(result));
            }
        } catch (Exception e) {
            if (mResponseHandler != null) {
                mResponseHandler.onErrorResponse(0, e.getMessage());
            }
        }
    }
}
