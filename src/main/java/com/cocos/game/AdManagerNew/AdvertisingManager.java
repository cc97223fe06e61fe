/*
 * Bridges the game's JavaScript side and the native reward-ad flow. The constructor stores the
 * activity and an AdManager in static fields that the static methods use, so an instance must be
 * built before showAdReward runs. showAdReward posts to /award/pre with the saved token and
 * channel id. On a 200 reply it asks the AdManager to load the ad with the returned id, while a
 * 5-second timer watches whether that ad gets shown. Every outcome goes back to the scripts
 * through callJSFunction, which evaluates a script on the game thread.
 */
package com.cocos.game.AdManagerNew;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;

import com.cocos.game.storage.TokenManager;
import com.cocos.game.util.NetworkUtils;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingManager {
    public static Activity activity;
    public static AdManager adManager;

    public AdvertisingManager(Activity _activity, String appId, String codeId, String appName) {
        activity = _activity;
        adManager = AdManager.getInstance(activity, appId, codeId, appName);
    }

    public void logAndToast(Activity _activity, String message) {
        Log.i("gameAD", message);
    }

    /**
     * The script is posted to the game thread instead of running on the caller's thread, so
     * network, handler and UI threads can all call this; it returns before the script has run.
     */
    public static void callJSFunction(final String script) {
        Log.d("AdvertisingManager", "*****" + script);
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Lines are joined without line breaks, which does no harm to JSON. On any error the stack
     * trace is printed and whatever was read so far is returned, which is an empty string if the
     * file could not be opened.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return stringBuilder.toString(); //这个json就是assets里面读到的json
    }

    public static void showAdReward() {
        Log.d("gameAD", "showAdReward: **********showAd");

        Map<String, String> params = new HashMap<>();
        // 使用自定义回调类
        NetworkUtils.Callback callback = new NetworkUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Only code 200 starts an ad; any other code shows the server's msg as a toast
                    // and reports failure.
                    if (response.getInt("code") == 200) {
                        final JSONObject data = response.getJSONObject("data");
                        final String adId = data.getString("adId");
                        //提交到服务器的广告请求可能视频无广告样式。此时有可能不会有广告回调。此处5秒超时，所有广告未焦距则视为广告失败，回调视频播放失败。
                        final Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                notifyAdTimeout(adId);
                            }
                        };
                        // The timer starts before the load is requested, so the 5000 ms cover the
                        // whole load. It is not cancelled when the ad shows, which is why
                        // notifyAdTimeout checks the ad's state itself.
                        handler.postDelayed(runnable, 5000);
                        // 请求广告
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adManager.loadRewardAd(activity, adId);
                            }
                        });
                    } else {
                        // JSONObject.quote escapes and wraps msg, so a message like He said "hi"
                        // becomes the JS literal "He said \"hi\"" and cannot break the script.
                        callJSFunction("window[\"toast\"].toast(" + JSONObject.quote(response.getString("msg")) + ")");
                        // After Java and then JS unescaping, callback receives the text
                        // {"state":0}, the failure signal every error path here sends.
                        callJSFunction("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")");
                    }
                } catch (JSONException e) {
                    // A response missing code, data or adId is reported as a failure.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("gameAD", "广告预取结果失败！" + e.toString());
                callJSFunction("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")");
            }

            //5秒后如果广告未成功说明：无广告回调。此处5秒超时，所有广告未焦距则视为广告失败，回调视频播放失败。
            private static void notifyAdTimeout(String adId) {
                // Failure is reported only if AdManager says the ad with this id has not been
                // shown once the 5 seconds have passed.
                if (!AdManager.isAdShow(adId)) {
                    callJSFunction("window[\"toast\"].toast(\"获取广告超时\")");
                    callJSFunction("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")");
                }
            }
        };
        Map<String, String> header = new HashMap<>();
        // The token is read at call time, and the static activity must already have been set by
        // the constructor.
        header.put("Authorization", TokenManager.getToken(activity));
        params.put("channelId", DeviceIDManager.getChannelId());
        NetworkUtils.getInstance().sendRequest("/award/pre", "POST", params, header, callback);
    }

}
