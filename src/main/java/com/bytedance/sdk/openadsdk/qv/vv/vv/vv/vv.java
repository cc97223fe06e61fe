package com.bytedance.sdk.openadsdk.qv.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import bridge.BridgeConstants;

/**
 * Draw视频回调扩展
 */
public class vv implements Bridge {

    private final TTDrawFeedAd.DrawVideoListener m;

    private ValueSet vv;

    public vv(TTDrawFeedAd.DrawVideoListener listener) {
        this.m = listener;
        this.vv = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        TTDrawFeedAd.DrawVideoListener listener = this.m;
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
        return vv;
    }
}
