package com.bytedance.sdk.openadsdk;

/**
 * Ad SDK stand-in: a draw feed ad's video listener.
 */
public interface TTDrawFeedAd {
    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
