/*
 * Drives each bridge with numeric ids and argument lists and checks which listener method each id
 * reaches and with what arguments. Listeners are proxies that append the method name and argument
 * array to two parallel lists, so the order of the lists is the call order. Ids that reach no
 * listener add nothing, so some tests make more calls than they expect names.
 */
package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.p.vv.vv.b_2;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bridge.BridgeConstants;

public class BridgesTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    /**
     * Built with a null listener and passed as the ready-made Bridge argument that events carry;
     * the null-listener test also calls it directly.
     */
    private final Bridge item = new com.bytedance.sdk.openadsdk.u.vv.vv.vv.vv(null);

    private <T> T listener(Class<T> type) {
        // Returning null suits void listener methods; a method with a primitive return type would
        // throw when called. A method with no parameters records null, not an empty array.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            calls.add(method.getName());
            args.add(a);
            return null;
        }));
    }

    private void call(Bridge bridge, int id, Object... values) {
        // Every id in these tests must make call return null, whatever listener it reaches.
        assertNull(bridge.call(id, new ValueSet(values), Object.class));
    }

    @Test
    public void rewardVideoBridgeRoutesEachEvent() {
        Bridge bridge = new com.bytedance.sdk.openadsdk.r.vv.vv.vv.vv(listener(TTRewardVideoAd.RewardAdInteractionListener.class));
        Bundle extra = new Bundle();
        for (int id = 121101; id <= 121105; id++) {
            call(bridge, id);
        }
        call(bridge, 121106, true, 5, "coin", 0, "ok");
        call(bridge, 121107, true, 1, extra);
        call(bridge, 121108);
        call(bridge, 121109);

        // Nine calls but eight names, so one of the last two ids reaches no listener; indexes 5
        // and 6 therefore hold the arguments of 121106 and 121107.
        assertEquals(Arrays.asList("onAdShow", "onAdVideoBarClick", "onAdClose", "onVideoComplete", "onVideoError",
                "onRewardVerify", "onRewardArrived", "onSkippedVideo"), calls);
        assertEquals(Arrays.asList(true, 5, "coin", 0, "ok"), Arrays.asList(args.get(5)));
        assertEquals(Arrays.asList(true, 1, extra), Arrays.asList(args.get(6)));
        assertSame(BridgeConstants.DEFAULT_VALUE_SET, bridge.values());
    }

    @Test
    public void playAgainBridgeHandsOverTheCallback() {
        Bridge bridge = new com.bytedance.sdk.openadsdk.r.vv.vv.vv.m_2(listener(TTRewardVideoAd.RewardAdPlayAgainController.class));
        call(bridge, 122101, 2, item);
        call(bridge, 122102, 2, item);

        // Only one of the two ids reaches the listener, and its second argument is checked by
        // type, not by identity with item.
        assertEquals(Arrays.asList("getPlayAgainCondition"), calls);
        assertEquals(2, args.get(0)[0]);
        assertTrue(args.get(0)[1] instanceof com.bytedance.sdk.openadsdk.i.vv.vv.vv.vv.vv);
    }

    @Test
    public void feedVideoBridgeRoutesEachEvent() {
        Bridge bridge = new com.bytedance.sdk.openadsdk.wv.vv.vv.m.vv(listener(TTFeedAd.VideoAdListener.class));
        call(bridge, 161101, item);
        call(bridge, 161102, 3, 4);
        call(bridge, 161103, item);
        call(bridge, 161104, item);
        call(bridge, 161105, item);
        call(bridge, 161106, 10L, 30L);
        call(bridge, 161107, item);
        call(bridge, 161108, item);

        // Eight calls, seven names: one of the last two ids, which both pass item, records
        // nothing. Indexes 1 and 5 hold the number pairs, and every call that passed item records
        // a b_2 instance as its first argument.
        assertEquals(Arrays.asList("onVideoLoad", "onVideoError", "onVideoAdPaused", "onVideoAdStartPlay",
                "onVideoAdContinuePlay", "onProgressUpdate", "onVideoAdComplete"), calls);
        assertEquals(Arrays.asList(3, 4), Arrays.asList(args.get(1)));
        assertEquals(Arrays.asList(10L, 30L), Arrays.asList(args.get(5)));
        for (int i : new int[]{0, 2, 3, 4, 6}) {
            assertTrue(args.get(i)[0] instanceof b_2);
        }
    }

    @Test
    public void feedRewardDrawAndDislikeBridgesRouteTheirEvents() {
        call(new com.bytedance.sdk.openadsdk.wv.vv.vv.m.m_2(listener(TTFeedAd.VideoRewardListener.class)), 163101, 15);
        Bridge draw = new com.bytedance.sdk.openadsdk.qv.vv.vv.vv.vv(listener(TTDrawFeedAd.DrawVideoListener.class));
        call(draw, 171101);
        call(draw, 171102);
        call(draw, 171103);
        Bridge dislike = new com.bytedance.sdk.openadsdk.u.vv.vv.vv.vv(listener(TTAdDislike.DislikeInteractionCallback.class));
        call(dislike, 244101);
        call(dislike, 244102, 2, "不感兴趣", true);
        call(dislike, 244103);
        call(dislike, 244104);

        // The three bridges share the lists: the draw bridge records two names for its three ids,
        // and the dislike bridge records one onCancel for its last two, so index 4 holds the
        // onSelected arguments.
        assertEquals(Arrays.asList("onFeedRewardCountDown", "onClick", "onClickRetry", "onShow", "onSelected", "onCancel"), calls);
        assertEquals(15, args.get(0)[0]);
        assertEquals(Arrays.asList(2, "不感兴趣", true), Arrays.asList(args.get(4)));
    }

    @Test
    public void nullListenerIsIgnored() {
        // Each bridge with a null listener must take an event without throwing and still return
        // null.
        call(new com.bytedance.sdk.openadsdk.r.vv.vv.vv.vv(null), 121101);
        call(new com.bytedance.sdk.openadsdk.r.vv.vv.vv.m_2(null), 122101, 1, item);
        call(new com.bytedance.sdk.openadsdk.wv.vv.vv.m.vv(null), 161101, item);
        call(new com.bytedance.sdk.openadsdk.wv.vv.vv.m.m_2(null), 163101, 1);
        call(new com.bytedance.sdk.openadsdk.qv.vv.vv.vv.vv(null), 171101);
        call(item, 244101);
    }
}
