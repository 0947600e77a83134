package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's CacheMode, which no registry here serves (the package name is RxHttp's own).
 */
public enum CacheMode {
    /** Ask the network; read the cache only when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
