package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Ad SDK stand-in: keeps the config; starting needs an app id in it.
 */
public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        started = false;
    }

    public static void start(Callback callback) {
        // Only the app id is checked, and the callback runs before start returns.
        started = config != null && !TextUtils.isEmpty(config.getAppId());
        if (started) {
            callback.success();
        } else {
            callback.fail(4000, "app id missing");
        }
    }

    static boolean isStarted() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
