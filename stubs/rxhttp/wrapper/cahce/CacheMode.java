package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's CacheMode.
 */
public enum CacheMode {
    /**
     * Ask the network; when that fails, answer the cached body of the same request if there is one.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
