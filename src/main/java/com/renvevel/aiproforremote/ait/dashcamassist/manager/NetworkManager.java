/*
 * Lazily builds and caches one OkHttp client and one Retrofit ApiService on top of it, so requests
 * made through either share one dispatcher and connection pool.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import com.renvevel.aiproforremote.ait.dashcamassist.data.ApiService;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * One OkHttp client for every recorder request, and the Retrofit ApiService built on it.
 */
public class NetworkManager {
    /**
     * The recorder's host, as in BaseCarDVInteractor.BASE_URL. Retrofit needs the trailing '/'.
     */
    private static final String BASE_URL = "http://203.0.113.1/";

    private static OkHttpClient okHttpClient;
    private static ApiService apiService;

    private NetworkManager() {
    }

    /**
     * The method is synchronized so that concurrent first calls create only one client. The
     * dispatcher caps how many enqueued requests run at once to one host, and extra ones wait in
     * its queue.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(Constants.MAX_CONCURRENT_REQUESTS_PER_HOST);
            okHttpClient = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .build();
        }
        return okHttpClient;
    }

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            // Built on getOkHttpClient, so API calls obey the same per-host cap. The RxJava 3
            // adapter lets ApiService methods return Rx types.
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
