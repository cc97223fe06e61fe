package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

import bridge.BridgeConstants;

/**
 * Ad SDK stand-in: a loaded rewarded video. It shows nothing; showing it sends, through the
 * listener's bridge and on the main looper, the events of a video watched to its end.
 */
public class TTRewardVideoAd {
    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private Bridge listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface RewardAdPlayAgainController {
        void getPlayAgainCondition(int nextPlayAgainCount, com.bytedance.sdk.openadsdk.i.vv.vv.vv.vv.vv callback);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = new com.bytedance.sdk.openadsdk.r.vv.vv.vv.vv(listener);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showRewardVideoAd(Activity activity) {
        // The reward here is always one "reward", while the real SDK reports the reward set up for
        // the code id.
        Bundle reward = new Bundle();
        reward.putString("rewardName", "reward");
        reward.putInt("rewardAmount", 1);
        reward.putString("rewardPropose", "1.0");
        if (slot.getMediationAdSlot() != null) {
            for (Map.Entry<String, Object> extra : slot.getMediationAdSlot().getExtraObject().entrySet()) {
                reward.putString(extra.getKey(), String.valueOf(extra.getValue()));
            }
        }
        // The activity is ignored: no player opens, unlike the real SDK, and the events follow one
        // another at once rather than as a user watches.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            mediationManager.setShowEcpm(new MediationAdEcpmInfo(slot.getCodeId(), "rewardVideo"));
            listener.call(121101, BridgeConstants.DEFAULT_VALUE_SET, Void.class);
        });
        main.post(() -> listener.call(121104, BridgeConstants.DEFAULT_VALUE_SET, Void.class));
        main.post(() -> listener.call(121107, new ValueSet(true, 0, reward), Void.class));
        main.post(() -> listener.call(121103, BridgeConstants.DEFAULT_VALUE_SET, Void.class));
    }
}
