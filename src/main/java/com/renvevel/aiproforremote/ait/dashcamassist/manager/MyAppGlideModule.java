/*
 * Makes Glide load URL images through its own OkHttpClient, whose dispatcher allows one request
 * per host at a time.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Glide 自定义配置
 */
@GlideModule
@Excludes(OkHttpGlideModule.class)
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // 限制每个主机同时只有一个请求
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(1);

        // Only the dispatcher is customized; every other client setting is the OkHttp default.
        OkHttpClient okHttp = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .build();
        // Replaces the GlideUrl-to-InputStream loader; the excluded library OkHttp module
        // therefore does not also register its own loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttp));
    }
}
