/*
 * Checks NetworkUtils.sendRequest against a MockWebServer: how form fields and headers become the
 * request, and which answers reach onSuccess or onFailure. The send helper puts both outcomes into
 * one list and runs the main looper until something lands, so each test reads answers.get(0).
 */
package com.cocos.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cocos.game.MainLooper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private static final MockWebServer server = new MockWebServer();
    /**
     * JUnit makes a new instance for each test, so the list starts empty; the failure test clears
     * it between its two sends.
     */
    private final List<Object> answers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server.start();
        System.setProperty("api.url", server.url("/api/v1").toString());
    }

    private void send(String method, Map<String, String> form, Map<String, String> headers) throws InterruptedException {
        NetworkUtils.getInstance().sendRequest("/award/pre", method, form, headers, new NetworkUtils.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                answers.add(object);
            }

            @Override
            public void onFailure(Exception e) {
                answers.add(e);
            }
        });
        // Waits by running the paused main looper, as the answer is expected to be delivered
        // there.
        MainLooper.idleUntil(() -> !answers.isEmpty());
    }

    @Test
    public void sendsFormWithTimeAndSkipsNullEntries() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        Map<String, String> form = new HashMap<>();
        form.put("channelId", "official");
        // A null value must be left out; the body check covers the form, while the null header
        // only must not stop the request.
        form.put("skipped", null);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "tok");
        headers.put("X-Skipped", null);
        send("POST", form, headers);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String body = request.getBody().readUtf8();
        assertEquals("/api/v1/award/pre", request.getPath());
        assertEquals("tok", request.getHeader("Authorization"));
        // A field named t appears that the caller never put in the form.
        assertTrue(body.contains("name=\"t\""));
        assertTrue(body.contains("name=\"channelId\""));
        assertFalse(body.contains("skipped"));
        assertEquals(200, ((JSONObject) answers.get(0)).getInt("code"));
    }

    @Test
    public void getSendsFormInQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        // A null header map is accepted; for GET the form goes into the query string, again with
        // t.
        send("GET", Map.of("channelId", "official"), null);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("official", request.getRequestUrl().queryParameter("channelId"));
        assertTrue(request.getRequestUrl().queryParameter("t") != null);
        assertEquals(200, ((JSONObject) answers.get(0)).getInt("code"));
    }

    @Test
    public void failsOnErrorStatusAndOnBodyThatIsNoJsonObject() throws Exception {
        // An error status counts as failure even when the body is valid JSON with code 200.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
        send("POST", null, null);
        assertTrue(answers.get(0) instanceof IOException);

        answers.clear();
        // Valid JSON that is an array, not an object, fails with JSONException.
        server.enqueue(new MockResponse().setBody("[1]"));
        send("POST", null, null);
        assertTrue(answers.get(0) instanceof JSONException);
    }
}
