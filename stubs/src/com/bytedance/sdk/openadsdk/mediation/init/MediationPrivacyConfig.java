package com.bytedance.sdk.openadsdk.mediation.init;

/**
 * Ad SDK stand-in: the app's privacy choices for mediation.
 */
public interface MediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
