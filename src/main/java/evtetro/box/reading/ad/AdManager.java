package evtetro.box.reading.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

/**
 * Interstitial loader for one activity (MainActivity when AD_TYPE is 2). The activity is held
 * weakly, so the singleton does not keep it alive.
 */
public class AdManager {
    private static AdManager instance;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * show false only preloads (the SDK keeps the ad); true shows it once it is loaded.
     */
    public void load(boolean show) {
        Activity activity = activityRef.get();
        if (activity == null || AdConfig.adDisabled || AdConfig.ISVIP) {
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setAdLoadType(show ? TTAdLoadType.LOAD : TTAdLoadType.PRELOAD)
                .build();
        TTAdNative adNative = AdManager2.getAdManager().createAdNative(activity);
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "AdManager.load--" + code + "--" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Activity current = activityRef.get();
                if (show && current != null) {
                    ad.showFullScreenVideoAd(current);
                }
            }
        });
    }
}
