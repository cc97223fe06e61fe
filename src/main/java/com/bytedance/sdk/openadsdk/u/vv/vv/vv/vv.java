/*
 * Adapts a dislike-dialog callback to the Bridge interface. call maps code 244101 to onShow,
 * 244103 to onCancel and 244102 to onSelected. It ignores other codes and does nothing when no
 * callback was supplied.
 */
package com.bytedance.sdk.openadsdk.u.vv.vv.vv;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import bridge.BridgeConstants;

/**
 * Dislike回调通知扩展
 */
public class vv implements Bridge {

    private final TTAdDislike.DislikeInteractionCallback listener;

    private ValueSet values;

    public vv(TTAdDislike.DislikeInteractionCallback listener) {
        this.listener = listener;
        this.values = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (listener == null) {
            return null;
        }
        switch (i) {
            case 244101:
                listener.onShow();
                break;
            case 244102:
                // Selection reads the chosen position at index 0, its text at 1 and the enforce
                // flag at 2, and passes all three to onSelected in that order.
                int position = valueSet.intValue(0);
                String value = valueSet.objectValue(1, String.class);
                boolean enforce = valueSet.booleanValue(2);
                listener.onSelected(position, value ,enforce);
                break;
            case 244103:
                listener.onCancel();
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
