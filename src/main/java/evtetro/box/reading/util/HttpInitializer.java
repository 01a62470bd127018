package evtetro.box.reading.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    public static void init(Application app) {
        // getExternalCacheDir can return null. File(null, name) then resolves name as a relative
        // path.
        File cacheDirectory = new File(app.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write timeouts are all 10 seconds. The cookie jar is given the
        // RxHttpCookie directory.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheDirectory))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(client);
        RxHttp.setDefaultDomain(evtetro.box.reading.model.ApiConfig.baseUrl);
        RxHttp.setDebug(true, true);
        //全局缓存处理
        File cacheFile = new File(app.getExternalCacheDir(), "RxHttpCache");
        // The cache directory is RxHttpCache under the same external cache dir, with size argument
        // 100000.
        RxHttpPlugins.setCache(cacheFile, 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
