/*
 * Configures the RxHttp library once at application start. It sets up an OkHttp client with a
 * cookie store kept in the external cache directory and 10-second connect, read and write
 * timeouts. It also turns on debug logging and enables a response cache that falls back to cached
 * data when the network request fails.
 */
package com.zenreria.zdzq.util;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        // Cookies are persisted as files in this folder, so they survive process restarts.
        File externalCacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .cookieJar(new CookieStore(externalCacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);
        //设置缓存
        File cacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        long maxSize = 100000L;//缓存最大Size
        RxHttpPlugins.setCache(cacheFile, maxSize, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Leaves the "time" parameter out of the cache key, so requests that differ only in that
        // value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
