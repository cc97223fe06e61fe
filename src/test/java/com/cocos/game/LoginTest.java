/*
 * Covers the session behind AppActivity.onLogin: the token and uid land in TokenManager, the
 * heartbeat goes out with the token, and clearing the token keeps the uid.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cocos.game.storage.TokenManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws IOException {
        server.start();
        System.setProperty("api.url", server.url("/api/v1").toString());
    }

    @Test
    public void loginStoresTokenAndStartsHeartbeat() throws InterruptedException {
        // The answer is queued before onLogin, since the heartbeat may be sent as soon as it
        // returns.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        AppActivity.onLogin("tok-1", "42");

        assertEquals("tok-1", TokenManager.getToken(activity));
        assertEquals("42", TokenManager.getUid(activity));
        RecordedRequest beat = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v1/user/heartbeat", beat.getPath());
        // The token is sent as the bare Authorization value, with no scheme in front, and the body
        // is multipart form data with a heartbeatTime field.
        assertEquals("tok-1", beat.getHeader("Authorization"));
        assertTrue(beat.getBody().readUtf8().contains("name=\"heartbeatTime\""));
    }

    @Test
    public void clearTokenKeepsUid() {
        Context context = RuntimeEnvironment.getApplication();
        TokenManager.storeToken(context, "tok-2", "7");
        TokenManager.clearToken(context);

        assertNull(TokenManager.getToken(context));
        assertEquals("7", TokenManager.getUid(context));
    }
}
