package com.bytedance.sdk.openadsdk.p.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Ad SDK stand-in: a feed ad that the SDK hands over as a bridge.
 */
public class b_2 implements TTFeedAd {
    private final Bridge bridge;

    public b_2(Bridge bridge) {
        this.bridge = bridge;
    }
}
