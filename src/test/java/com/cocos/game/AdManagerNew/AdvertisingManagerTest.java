/*
 * Runs the rewarded-ad flow under Robolectric against a MockWebServer: showAdReward asks award/pre
 * for an ad id, claims the reward at award/get, and reports to the game by evaluating scripts that
 * the tests find in the log. Each test runs the paused main looper with MainLooper.idleUntil until
 * the expected script shows, then checks the recorded requests in order.
 */
package com.cocos.game.AdManagerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cocos.game.AppActivity;
import com.cocos.game.MainLooper;
import com.cocos.game.storage.TokenManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingManagerTest {
    /**
     * One server serves the whole class, so its queued answers and recorded requests carry over
     * between tests; startApp drains the requests for that reason.
     */
    private static final MockWebServer server = new MockWebServer();
    private AppActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        server.start();
        System.setProperty("api.url", server.url("/api/v1").toString());
    }

    @Before
    public void startApp() throws InterruptedException {
        // drop the requests of earlier tests
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
        // Building the activity runs onCreate, which sets up AdvertisingManager from
        // appconfig.json; the token stored next is what the Authorization header must carry.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TokenManager.storeToken(activity, "tok-ad", "42");
    }

    private static boolean scriptRan(String script) {
        // The whole logged message must match the prefixed script, so a script counts only when
        // evaluated exactly as given.
        return ShadowLog.getLogsForTag("AdvertisingManager").stream().anyMatch(log -> log.msg.equals("*****" + script));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("gameAD").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void rewardedAdPaysOutWhatTheServerCounts() throws Exception {
        // Two answers in request order: award/pre hands out ad-7, and award/get returns a count of
        // 3, which the state 1 callback must carry.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"adId\":\"ad-7\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"num\":3}}"));
        String paid = "window[\"AdManager\"].callback(\"{\\\"state\\\":1,\\\"num\\\":3}\")";

        AdvertisingManager.showAdReward();
        MainLooper.idleUntil(() -> scriptRan(paid));

        RecordedRequest pre = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v1/award/pre", pre.getPath());
        assertEquals("tok-ad", pre.getHeader("Authorization"));
        // The pre body must carry the channel id, AppActivity.CHANNEL_ID.
        assertTrue(pre.getBody().readUtf8().contains("official"));
        RecordedRequest get = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v1/award/get", get.getPath());
        assertTrue(get.getBody().readUtf8().contains("ad-7"));
        assertTrue(scriptRan(paid));
        assertTrue(AdManager.isAdShow("ad-7"));
        assertTrue(logged("代码位Id SlotId: 901121365"));
    }

    @Test
    public void refusedAdIdToastsMessageAndFails() throws Exception {
        // Only the pre answer is queued: a refusal must stop the flow before award/get and pass
        // the server's msg on to the game's toast.
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"请先登录\"}"));

        AdvertisingManager.showAdReward();
        MainLooper.idleUntil(() -> scriptRan("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")"));

        assertTrue(scriptRan("window[\"toast\"].toast(\"请先登录\")"));
        assertTrue(scriptRan("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")"));
    }

    @Test
    public void failedOrIncompleteAnswersReportState0() throws Exception {
        String failed = "window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")";
        // Four failures, each row holding status and body pairs in request order: HTTP 500 on pre,
        // pre answered without data, get failing with HTTP 500, and get refused with code 400.
        String[][] answers = {
                {"500", "{}"}, {"200", "{\"code\":200}"},
                {"200", "{\"code\":200,\"data\":{\"adId\":\"ad-9\"}}", "500", "{}"},
                {"200", "{\"code\":200,\"data\":{\"adId\":\"ad-10\"}}", "200", "{\"code\":400,\"msg\":\"claimed\"}"}};
        for (String[] answer : answers) {
            // Clearing the log keeps the previous case's state 0 callback from satisfying this
            // one.
            ShadowLog.clear();
            for (int i = 0; i < answer.length; i += 2) {
                server.enqueue(new MockResponse().setResponseCode(Integer.parseInt(answer[i])).setBody(answer[i + 1]));
            }
            AdvertisingManager.showAdReward();
            MainLooper.idleUntil(() -> scriptRan(failed));
            assertTrue(String.join(" ", answer), scriptRan(failed));
        }
    }

    @Test
    public void adThatFailsToLoadTimesOut() throws Exception {
        // With a null reward code id the ad is expected not to load, and showAdReward is expected
        // to use these settings instead of those from onCreate.
        new AdvertisingManager(activity, "5001121", null, "AdReward");
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"adId\":\"ad-8\"}}"));

        AdvertisingManager.showAdReward();
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("errorCode:"));
        // The load error toasts at once, but the timeout waits on the looper clock, which idle()
        // does not move; idleFor advances it 5 s to reach it.
        assertFalse(scriptRan("window[\"toast\"].toast(\"获取广告超时\")"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(scriptRan("window[\"toast\"].toast(\"获取广告超时\")"));
        assertTrue(scriptRan("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")"));
        assertFalse(AdManager.isAdShow("ad-8"));
    }

    @Test
    public void showInfoIsLoggedOnlyOnceTheAdHasShown() {
        MediationBaseManager manager = new MediationBaseManager();
        // Neither a null manager nor one with no show ecpm set may log anything.
        AdManager.printShowInfo(null);
        AdManager.printShowInfo(manager);
        assertFalse(logged("EcpmInfo"));

        manager.setShowEcpm(new MediationAdEcpmInfo("901121365", "rewardVideo"));
        AdManager.printShowInfo(manager);
        assertTrue(logged("广告类型 RitType: rewardVideo"));
    }
}
