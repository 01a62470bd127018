package evtetro.box.reading.util;

import android.app.Application;

import h.f.b.b;
import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application app) {
        // getExternalCacheDir can return null. File(null, name) then resolves name as a relative
        // path.
        File cacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write timeouts are all 10 seconds. The cookie jar is given the
        // RxHttpCookie directory.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cacheDirectory))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        p.m(client);
        p.k(evtetro.box.reading.model.ApiConfig.baseUrl);
        p.p(true, true);
        //全局缓存处理
        File cacheFile = new File(app.getExternalCacheDir(), "RxHttpCache");
        // The cache directory is RxHttpCache under the same external cache dir, with size argument
        // 100000.
        h.e_2.h(cacheFile, 100000, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        h.e_2.j("time");
    }
}
