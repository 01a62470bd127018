package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp and its form-POST request (RxHttpFormParam): a form POST to a path resolved
 * against the base URL, its JSON answer parsed with Gson into an RxJava 3 Observable.
 */
public class RxHttp {
    private static OkHttpClient client;
    private static String baseUrl;
    private static boolean debug;

    private final String path;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private RxHttp(String path) {
        this.path = path;
    }

    /**
     * A form POST to path, relative to the base URL.
     */
    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    /**
     * The client every request goes through.
     */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * The base URL relative paths resolve against (ends in a slash); RxHttp takes it from the
     * field annotated @DefaultDomain.
     */
    public static void setDefaultDomain(String url) {
        baseUrl = url;
    }

    /**
     * Debug switch: logs each request and its answer.
     */
    public static void setDebug(boolean debugMode, boolean segmentPrint) {
        debug = debugMode;
    }

    /**
     * Adds a form field.
     */
    public RxHttp add(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /**
     * Posts the form when subscribed and emits the body parsed into type.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type));
    }

    private String execute() throws IOException {
        HttpUrl url = HttpUrl.get(baseUrl).resolve(path);
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder(url.toString());
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            form.add(field.getKey(), String.valueOf(field.getValue()));
            if (!RxHttpPlugins.excludedKeys.contains(field.getKey())) {
                key.append('&').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        // REQUEST_NETWORK_FAILED_READ_CACHE: the last good body of the same request is the fallback.
        File cached = RxHttpPlugins.mode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ? new File(RxHttpPlugins.dir, ByteString.encodeUtf8(key.toString()).md5().hex()) : null;
        Request request = new Request.Builder().url(url).post(form.build()).build();
        String body;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            body = response.body().string();
        } catch (IOException e) {
            if (cached == null || !cached.exists()) {
                throw e;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(cached))) {
                return source.readUtf8();
            }
        }
        if (cached != null) {
            RxHttpPlugins.dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(cached))) {
                sink.writeUtf8(body);
            } catch (IOException e) {
                // An unwritable cache folder costs only the fallback, not this answer.
                e.printStackTrace();
            }
        }
        if (debug) {
            Log.d("RxHttp", url + " " + fields + " -> " + body);
        }
        return body;
    }
}
