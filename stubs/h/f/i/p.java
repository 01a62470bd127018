package h.f.i;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RxHttp's form-POST request (RxHttpFormParam) and its global settings.
 */
public class p extends r {

    private p(String path) {
        super(path);
    }

    /**
     * A form POST to path, relative to the base URL.
     */
    public static p n(String path) {
        return new p(path);
    }

    /**
     * The client every request goes through.
     */
    public static void m(OkHttpClient client) {
        r.client = client;
    }

    /**
     * The base URL relative paths resolve against (ends in a slash).
     */
    public static void k(String baseUrl) {
        r.baseUrl = baseUrl;
    }

    /**
     * Debug switch: logs each request and its answer.
     */
    public static void p(boolean debug, boolean segmentPrint) {
        r.debug = debug;
    }
}
