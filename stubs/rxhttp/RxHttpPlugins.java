package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's RxHttpPlugins, which no registry here serves: holds the client, debug flag
 * and cache settings that the app sets.
 */
public class RxHttpPlugins {
    private static OkHttpClient okHttpClient;
    private static boolean debug;
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys;

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /**
     * Only records the settings. In RxHttp they also set up a disk cache that requests read from
     * and write to.
     */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        directory.mkdirs();
        cacheDir = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /**
     * Request parameters with these names are left out of cache keys.
     */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static long getCacheMaxSize() {
        return cacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    public static List<String> getExcludeCacheKeys() {
        return excludeCacheKeys;
    }
}
