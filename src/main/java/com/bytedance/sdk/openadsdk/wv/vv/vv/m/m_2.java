/*
 * Forwards the feed ad reward countdown to a VideoRewardListener through the Bridge interface.
 * Code 163101 reads an int reward time at index 0 and passes it on. Any other code or a null
 * listener does nothing, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.wv.vv.vv.m;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import bridge.BridgeConstants;

/**
 * FeedAd视频奖励的回调
 */
public class m_2 implements Bridge {

    private final TTFeedAd.VideoRewardListener listener;

    private ValueSet values;

    public m_2(TTFeedAd.VideoRewardListener listener) {
        this.listener = listener;
        this.values = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (listener == null) {
            return null;
        }
        switch (i) {
            case 163101:
                int rewardTime = valueSet.intValue(0);
                listener.onFeedRewardCountDown(rewardTime);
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
