package com.bytedance.sdk.openadsdk.wv.vv.vv.m;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.p.vv.vv.b_2;

import bridge.BridgeConstants;

public class vv implements Bridge {

    private final TTFeedAd.VideoAdListener m;

    private ValueSet vv;

    public vv(TTFeedAd.VideoAdListener listener) {
        this.m = listener;
        this.vv = BridgeConstants.DEFAULT_VALUE_SET;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (m == null) {
            return null;
        }
        switch (i) {
            case 161101:
                Bridge item1 = valueSet.objectValue(0, Bridge.class);
                b_2 info1 = new b_2(item1);
                m.onVideoLoad(info1);
                break;
            case 161102:
                int errorCode = valueSet.intValue(0);
                int extraCode = valueSet.intValue(1);
                m.onVideoError(errorCode, extraCode);
                break;
            case 161103:
                Bridge item2 = valueSet.objectValue(0, Bridge.class);
                b_2 info2 = new b_2(item2);
                m.onVideoAdPaused(info2);
                break;
            case 161104:
                Bridge item3 = valueSet.objectValue(0, Bridge.class);
                b_2 info3 = new b_2(item3);
                m.onVideoAdStartPlay(info3);
                break;
            case 161105:
                Bridge item4 = valueSet.objectValue(0, Bridge.class);
                b_2 info4 = new b_2(item4);
                m.onVideoAdContinuePlay(info4);
                break;
            case 161106:
                long current = valueSet.longValue(0);
                long duration = valueSet.longValue(1);
                m.onProgressUpdate(current, duration);
                break;
            case 161107:
                Bridge item5 = valueSet.objectValue(0, Bridge.class);
                b_2 info5 = new b_2(item5);
                m.onVideoAdComplete(info5);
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
