package evtetro.box.reading.ad;

import android.text.TextUtils;

import com.haitang.literature.library.R;

import java.util.Locale;

import evtetro.box.reading.App;

/**
 * Ad and analytics settings. The per-store configs come from the server (SplashActivity) and have
 * the form "appId,splashCodeId".
 */
public class AdConfig {
    public static String UMENG_APP_KEY = "umeng-app-key";
    /**
     * The paid flag: true turns every ad off. Nothing sets it.
     */
    public static boolean ISVIP = false;
    /**
     * Ad flavour. 2 also preloads an interstitial through AdManager in MainActivity.
     */
    public static int AD_TYPE = 1;
    public static boolean adDisabled;
    public static int adMode;
    public static boolean showSplashAd;

    static String appName = "";
    private static String huaweiConfig = "";
    private static String vivoConfig = "";
    private static String xiaomiConfig = "";
    private static String oppoConfig = "";
    private static String threeConfig = "";

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuaweiConfig(String config) {
        huaweiConfig = config;
    }

    public static void setVivoConfig(String config) {
        vivoConfig = config;
    }

    public static void setXiaomiConfig(String config) {
        xiaomiConfig = config;
    }

    public static void setOppoConfig(String config) {
        oppoConfig = config;
    }

    public static void setThreeConfig(String config) {
        threeConfig = config;
    }

    public static String getAppId() {
        return part(0);
    }

    public static String getSplashCodeId() {
        return part(1);
    }

    /**
     * True when the device's region (Locale.getDefault().getCountry()) is not "CN".
     */
    public static boolean isRestrictedRegion() {
        return !"CN".equals(Locale.getDefault().getCountry());
    }

    /**
     * Field index of the current store's config, or "" while none is set.
     */
    private static String part(int index) {
        String config;
        switch (App.getInstance().getString(R.string.channel)) {
            case "huawei":
                config = huaweiConfig;
                break;
            case "vivo":
                config = vivoConfig;
                break;
            case "xiaomi":
                config = xiaomiConfig;
                break;
            case "oppo":
                config = oppoConfig;
                break;
            default:
                config = threeConfig;
        }
        if (TextUtils.isEmpty(config)) {
            return "";
        }
        String[] parts = config.split(",");
        return index < parts.length ? parts[index].trim() : "";
    }
}
