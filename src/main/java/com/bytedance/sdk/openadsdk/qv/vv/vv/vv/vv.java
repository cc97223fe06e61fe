/*
 * Adapts a Draw feed video listener to the Bridge interface. The integer code passed to call picks
 * which no-argument listener method runs. values always returns the shared default value set, and
 * call always returns null.
 */
package com.bytedance.sdk.openadsdk.qv.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import bridge.BridgeConstants;

/**
 * Draw视频回调扩展
 */
public class vv implements Bridge {

    private final TTDrawFeedAd.DrawVideoListener listener;

    private ValueSet values;

    public vv(TTDrawFeedAd.DrawVideoListener listener) {
        this.listener = listener;
        this.values = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // With no listener every code becomes a no-op, so the bridge can be built around an absent
        // listener.
        if (listener == null) {
            return null;
        }
        switch (i) {
            case 171101:
                listener.onClick();
                break;
            case 171102:
                listener.onClickRetry();
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }
}
