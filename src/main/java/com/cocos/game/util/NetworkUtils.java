/*
 * Sends HTTP requests to a base URL taken from the api.url system property and runs them one at a
 * time on a background thread. It hands each parsed JSON reply or error to a Callback on the main
 * thread. getInstance lazily creates the one shared instance that holds the client, the executor
 * and the main-thread Handler. sendRequest builds the request on the caller's thread and passes
 * only the network call to the executor.
 */
package com.cocos.game.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
    private final static String TAG = "NETWORK";
    /**
     * Read once when the class loads, so setting api.url later has no effect; paths are appended
     * as they are, e.g. "/login" gives ".../api/v1/login".
     */
    private final static String URL = System.getProperty("api.url", "https://api.example/api/v1");
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler mainHandler;
    private static NetworkUtils NETWORK_UTILS;

    private NetworkUtils() {
        // 配置OkHttpClient
        client = new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .build();
        // A single thread means requests queue up and complete in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 回调接口
    public interface Callback {
        /**
         * Both callbacks are run on the main thread via mainHandler.
         */
        void onSuccess(JSONObject object);

        void onFailure(Exception e);
    }

    public static NetworkUtils getInstance() {
        if (NETWORK_UTILS == null) {
            synchronized (NetworkUtils.class) {
                if (NETWORK_UTILS == null) {
                    NETWORK_UTILS = new NetworkUtils();
                }
            }
        }
        return NETWORK_UTILS;
    }

    /**
     * 发送网络请求
     *
     * @param path     请求路径
     * @param method   请求方法(如"POST", "GET"等)
     * @param formData 表单参数
     * @param headers  请求头
     * @param callback 回调接口
     */
    public void sendRequest(String path, String method, Map<String, String> formData, Map<String, String> headers, Callback callback) {
        // 构建请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        HttpUrl.Builder query = HttpUrl.get(URL + path).newBuilder();
        // Each request carries a millisecond timestamp named t. It is added to both builders
        // because which builder gets used depends on the method.
        builder.addFormDataPart("t",new Date().getTime()+"");
        query.addQueryParameter("t", new Date().getTime() + "");
        if (formData != null) {
            for (Map.Entry<String, String> entry : formData.entrySet()) {
                // Entries with a null key or value are skipped; a formData key named t is appended
                // beside the timestamp rather than replacing it.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                    query.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        MultipartBody requestBody = builder.build();

        // 构建请求对象
        // GET 和 HEAD 不能带请求体，表单参数改放在查询串里
        boolean inQuery = "GET".equals(method) || "HEAD".equals(method);
        // Example: GET with path "/user" and {id: 5} gives ".../user?t=...&id=5" with no body,
        // while POST keeps the plain URL and sends t and id as multipart form fields.
        Request.Builder requestBuilder = new Request.Builder().url(inQuery ? query.build().toString() : URL + path).method(method, inQuery ? null : requestBody);

        // 添加请求头
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        Request request = requestBuilder.build();

        // 提交任务到线程池执行请求
        executor.submit(() -> {
            try {
                // 同步执行请求
                Response response = client.newCall(request).execute();

                // 处理响应
                if (response.isSuccessful()) {
                    // 成功时回调
                    String responseBody = response.body().string();
                    Log.i(TAG, "服务端返回值:" + responseBody);
                    // A body that is not a JSON object throws JSONException, which ends in
                    // onFailure.
                    JSONObject object = new JSONObject(responseBody);

                    mainHandler.post(() -> callback.onSuccess(object));
                } else {
                    Log.e(TAG, "请求失败: " + response.code());
                    response.close();
                    // Any non-2xx status becomes an IOException carrying the code, e.g. "请求失败:
                    // 404".
                    mainHandler.post(() -> callback.onFailure(new IOException("请求失败: " + response.code())));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                mainHandler.post(() -> callback.onFailure(e));
            }
        });
    }

}
