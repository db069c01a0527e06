/*
 * Retrofit interface for the camera's Config.cgi endpoint. Both calls send action, property and,
 * for setProperty, value as GET query parameters and return the raw response body.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("cgi-bin/Config.cgi")
    Observable<ResponseBody> getProperty(@Query("action") String action, @Query("property") String property);

    @GET("cgi-bin/Config.cgi")
    Observable<ResponseBody> setProperty(@Query("action") String action, @Query("property") String property, @Query("value") String value);
}
