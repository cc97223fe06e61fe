package com.bytedance.sdk.openadsdk;

/**
 * Ad SDK stand-in: the dislike dialog's callback.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
