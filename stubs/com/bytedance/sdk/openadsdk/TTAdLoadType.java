/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): a plain stand-in, not an ad
 * network. It never serves an ad.
 */
package com.bytedance.sdk.openadsdk;

/**
 * LOAD: to show now; PRELOAD: ahead of time.
 */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
