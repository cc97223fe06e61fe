/*
 * Adapts a feed ad video listener to the Bridge interface. The load, pause, start, continue and
 * complete codes each read a Bridge at index 0 and wrap it in a new b_2, so every event gets a
 * fresh wrapper. The error code passes two ints and the progress code passes two longs. Other
 * codes are ignored and call returns null.
 */
package com.bytedance.sdk.openadsdk.wv.vv.vv.m;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.p.vv.vv.b_2;

import bridge.BridgeConstants;

public class vv implements Bridge {

    private final TTFeedAd.VideoAdListener listener;

    private ValueSet values;

    public vv(TTFeedAd.VideoAdListener listener) {
        this.listener = listener;
        this.values = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (listener == null) {
            return null;
        }
        switch (i) {
            case 161101:
                listener.onVideoLoad(new b_2(valueSet.objectValue(0, Bridge.class)));
                break;
            case 161102:
                int errorCode = valueSet.intValue(0);
                int extraCode = valueSet.intValue(1);
                listener.onVideoError(errorCode, extraCode);
                break;
            case 161103:
                listener.onVideoAdPaused(new b_2(valueSet.objectValue(0, Bridge.class)));
                break;
            case 161104:
                listener.onVideoAdStartPlay(new b_2(valueSet.objectValue(0, Bridge.class)));
                break;
            case 161105:
                listener.onVideoAdContinuePlay(new b_2(valueSet.objectValue(0, Bridge.class)));
                break;
            case 161106:
                // Progress arrives as two longs, current at index 0 and duration at index 1. For
                // example 3000 and 15000 reach the listener as onProgressUpdate(3000, 15000).
                long current = valueSet.longValue(0);
                long duration = valueSet.longValue(1);
                listener.onProgressUpdate(current, duration);
                break;
            case 161107:
                listener.onVideoAdComplete(new b_2(valueSet.objectValue(0, Bridge.class)));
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
