package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Ad SDK stand-in: loads ads. A rewarded video loads when the SDK has started and the slot has
 * a code id; its callbacks come on the main looper.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return (slot, listener) -> {
            if (!TTAdSdk.isStarted()) {
                listener.onError(4000, "sdk not started");
            } else if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(40001, "code id missing");
            } else {
                // No request is made, unlike the real SDK, which fetches the ad from its servers.
                TTRewardVideoAd ad = new TTRewardVideoAd(slot);
                new Handler(Looper.getMainLooper()).post(() -> {
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                });
            }
        };
    }
}
