/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a plain stand-in, not an ad
 * network. It never serves an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Init keeps the config; start reports success on the main thread.
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean initSuccess;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    /** Runs the answer later on the main thread, as the real SDK's callbacks arrive there. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
