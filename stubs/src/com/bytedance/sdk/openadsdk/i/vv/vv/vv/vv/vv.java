package com.bytedance.sdk.openadsdk.i.vv.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;

/**
 * Ad SDK stand-in: the play-again callback that the SDK hands over as a bridge.
 */
public class vv {
    private final Bridge bridge;

    public vv(Bridge bridge) {
        this.bridge = bridge;
    }
}
