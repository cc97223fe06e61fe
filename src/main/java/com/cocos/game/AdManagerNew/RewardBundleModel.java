/*
 * Reads the held Bundle afresh on every call with three fixed keys; a missing key gives null from
 * the string getters and 0 from getRewardAmount.
 */
package com.cocos.game.AdManagerNew;

import android.os.Bundle;

/**
 * 激励视频奖励信息，读取广告奖励回调里的Bundle
 */
public class RewardBundleModel {
    private final Bundle bundle;

    public RewardBundleModel(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getRewardName() {
        return bundle.getString("rewardName");
    }

    public int getRewardAmount() {
        return bundle.getInt("rewardAmount");
    }

    public String getRewardPropose() {
        return bundle.getString("rewardPropose");
    }
}
