/*
 * Adapts a reward-video interaction listener to the Bridge interface by switching on the integer
 * code given to call. Codes without arguments map straight to callbacks such as show, close or
 * skip. The two reward codes first unpack positional values from the value set. Unknown codes and
 * a null listener do nothing, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.r.vv.vv.vv;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import bridge.BridgeConstants;

/**
 * Reward视频回调扩展
 */
public class vv implements Bridge {

    private final TTRewardVideoAd.RewardAdInteractionListener listener;

    private ValueSet values;

    public vv(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.listener = listener;
        this.values = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (listener == null) {
            return null;
        }
        switch (i) {
            case 121101:
                listener.onAdShow();
                break;
            case 121102:
                listener.onAdVideoBarClick();
                break;
            case 121103:
                listener.onAdClose();
                break;
            case 121104:
                listener.onVideoComplete();
                break;
            case 121105:
                listener.onVideoError();
                break;
            case 121106:
                // Reward verification reads five positional values: validity at 0, reward type at
                // 1, an extra string at 2, error code at 3 and error message at 4. The order must
                // match how the caller packs them.
                boolean isRewardValid = valueSet.booleanValue(0);
                int rewardType = valueSet.intValue(1);
                String extra = valueSet.objectValue(2, String.class);
                int errorCode = valueSet.intValue(3);
                String errorMsg = valueSet.objectValue(4, String.class);
                listener.onRewardVerify(isRewardValid,rewardType,extra,errorCode,errorMsg);
                break;
            case 121107:
                boolean isRewardValid2 = valueSet.booleanValue(0);
                int rewardType2 = valueSet.intValue(1);
                // The arrival event carries a Bundle at index 2 instead of a string, and the
                // listener receives it unchanged.
                Bundle extraInfo = valueSet.objectValue(2, Bundle.class);
                listener.onRewardArrived(isRewardValid2,rewardType2,extraInfo);
                break;
            case 121108:
                listener.onSkippedVideo();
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
