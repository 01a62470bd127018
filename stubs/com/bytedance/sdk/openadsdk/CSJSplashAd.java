/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a plain stand-in, not an ad
 * network. It never serves an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/**
 * A loaded splash ad. The stand-in never creates one.
 */
public interface CSJSplashAd {
    int getInteractionType();

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
