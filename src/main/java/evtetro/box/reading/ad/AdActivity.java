package evtetro.box.reading.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import evtetro.box.reading.base.BaseActivity;

/**
 * Screen with ads: an interstitial before an action (showAd, then onAdClosed) and banners.
 */
public abstract class AdActivity extends BaseActivity {
    /**
     * Minimum time between the close of one interstitial and the next one; set by SplashActivity.
     */
    public static long adDelayMillis;
    public static long lastShowTime;
    public static long lastCloseTime;
    /**
     * True from a cold start until the first interstitial shows; that first one skips the delay.
     */
    public static boolean isColdStart;

    static boolean adsOff() {
        return AdConfig.adDisabled || AdConfig.ISVIP;
    }

    /**
     * The rule AdActivity and AdFragment share: with ads off, or within adDelayMillis of the last
     * close, next runs at once; otherwise it runs when the interstitial closes or fails to load.
     */
    static void showInterstitial(Activity activity, Runnable next) {
        if (adsOff() || (!isColdStart && System.currentTimeMillis() - lastCloseTime < adDelayMillis)) {
            next.run();
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative adNative = AdManager2.getAdManager().createAdNative(activity);
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                next.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(() -> {
                    lastCloseTime = System.currentTimeMillis();
                    next.run();
                });
                lastShowTime = System.currentTimeMillis();
                isColdStart = false;
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * Asks for an express ad (banner or feed) sized to the screen width and puts it into the
     * container once it loads; nothing while ads are off or when none loads.
     */
    static void loadExpressAd(Activity activity, ViewGroup container, boolean banner) {
        if (adsOff()) {
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(AdSizeUtil.getScreenWidthDp(activity), 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.isEmpty()) {
                    return;
                }
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        };
        TTAdNative adNative = AdManager2.getAdManager().createAdNative(activity);
        if (banner) {
            adNative.loadBannerExpressAd(slot, listener);
        } else {
            adNative.loadNativeExpressAd(slot, listener);
        }
    }

    protected void showAd() {
        showInterstitial(this, this::onAdClosed);
    }

    /**
     * The after-ad hook: runs once the interstitial is closed, failed or skipped.
     */
    protected void onAdClosed() {
    }

    protected void showBanner(ViewGroup... containers) {
        for (ViewGroup container : containers) {
            loadExpressAd(this, container, true);
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
