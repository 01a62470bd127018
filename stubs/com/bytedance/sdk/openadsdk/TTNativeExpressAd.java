/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a plain stand-in, not an ad
 * network. It never serves an ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A loaded banner or feed ad. The stand-in never creates one.
 */
public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
