package evtetro.box.reading.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import evtetro.box.reading.App;

/**
 * Starts the ad SDK and keeps the personalised-ads choice.
 */
public class AdManager2 {
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized";

    /**
     * Starts the SDK with the current store's app id; the callback hears success or failure.
     */
    public static void init(TTAdSdk.Callback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .appName(AdConfig.appName)
                .build();
        TTAdSdk.init(App.getInstance(), config);
        TTAdSdk.start(callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Kept in SharedPreferences, so the choice survives a restart. On until switched off.
     */
    public static boolean isPersonalized() {
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalized(boolean personalized) {
        prefs().edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
