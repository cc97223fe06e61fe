/*
 * Adapts a reward-video play-again controller to the Bridge interface. Code 122101 unpacks its
 * arguments from the value set and asks the controller for the play-again condition. Other codes
 * are ignored, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.r.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import bridge.BridgeConstants;

/**
 * Reward再看一个回调扩展
 */
public class m_2 implements Bridge {

    private final TTRewardVideoAd.RewardAdPlayAgainController listener;

    private ValueSet values;

    public m_2(TTRewardVideoAd.RewardAdPlayAgainController listener) {
        this.listener = listener;
        this.values = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (listener == null) {
            return null;
        }
        switch (i) {
            case 122101:
                // The payload is positional: an int play info at index 0 and a Bridge at index 1.
                // The Bridge is wrapped so the controller can answer through it.
                int rewardCsjPlayInfo = valueSet.intValue(0);
                //用于设置是否再看一次
                com.bytedance.sdk.openadsdk.i.vv.vv.vv.vv.vv callback = new com.bytedance.sdk.openadsdk.i.vv.vv.vv.vv.vv(valueSet.objectValue(1, Bridge.class));
                listener.getPlayAgainCondition(rewardCsjPlayInfo, callback);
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
