package com.zenreria.zdzq.util;

import android.app.Application;

import h.e_2;
import h.f.b.b;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        // Runs once, when the class is first loaded.
        new OkHttpClient.Builder().build();
    }

    /**
     * Cookies are kept as files under the external cache directory. Connect, read and write
     * timeouts are each 10 seconds.
     */
    public static void init(Application application) {
        File externalCacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .cookieJar(new h.f.e.a(externalCacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        h.f.i.r.n(okHttpClient);
        h.f.i.r.q(true, true);
        //设置缓存
        File cacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        // Cache files go under "RxHttpCache", with their size capped at this value.
        long maxSize = 100000L;//缓存最大Size
        e_2.h(cacheFile, maxSize, b.REQUEST_NETWORK_FAILED_READ_CACHE);

        e_2.j("time");
    }

}
