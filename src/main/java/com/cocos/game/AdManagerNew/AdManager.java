/*
 * Loads and shows rewarded video ads through the mediation SDK and reports the outcome to the
 * game's JavaScript layer. getInstance stores the activity, app id, reward code id and app name in
 * static fields, then builds a manager and initialises the SDK, so it must run before
 * loadRewardAd. loadRewardAd marks the ad id as not shown and requests an ad. Once the ad is
 * cached it is shown with a listener that records display in adShowMap and remembers whether a
 * valid reward arrived. On close, that listener asks the game server for the reward count and then
 * calls back into JavaScript.
 */
package com.cocos.game.AdManagerNew;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cocos.game.storage.TokenManager;
import com.cocos.game.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Maps each ad id to whether its ad has been displayed. loadRewardAd sets false and onAdShow
     * sets true, so an id never loaded reads as not shown.
     */
    private static Map<String, Boolean> adShowMap = new HashMap<String, Boolean>();
    private static AdManager adManager=null;
    /**
     * Used by the static helpers and the listeners for the token, the uid and toasts; it holds the
     * activity from the latest getInstance call.
     */
    private static  Activity mActivity = null;
    /**
     * Overwritten on every getInstance call and read by buildConfig and buildRewardAdSlot, so they
     * hold values only after getInstance has run.
     */
    private static String AD_APP_ID;
    private static String AD_AWARD_CODE_ID;
    private static String APP_NAME;

    /**
     * Private, so instances come only from getInstance, which also initialises the SDK.
     */
    private AdManager (){

    }
    /**
     * Builds the SDK configuration from the static app id and name, with mediation and debug on,
     * single-process mode, and the privacy answers from getTTCustomController.
     */
    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AD_APP_ID)
                .appName(APP_NAME)
                //是否使用聚合
                .useMediation(true)
                .debug(true)
                .themeStatus(0)
                //不支持多进程
                .supportMultiProcess(false)
                //隐私合规配置
                .customController(getTTCustomController())
                .build();
    }

    /**
     * Builds a vertical reward slot for the static reward code id, tagged with the current uid and
     * a gromoreExtra JSON string holding the ad id. For adId a1 the extra is
     * {"adId":"a1","ritType":"rewardVideo"}. onRewardArrived reads the same key back and parses
     * adId out of it.
     */
    private AdSlot buildRewardAdSlot( String adId){
        String uid = TokenManager.getUid(mActivity);
        return new AdSlot.Builder()
                .setCodeId(AD_AWARD_CODE_ID)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "{\"adId\":\"" + adId + "\",\"ritType\":\"rewardVideo\"}")
                        .setMuted(false)
                        .build())
                .setUserID(uid)
                .build();
    }

    /**
     * Each call overwrites the static configuration, creates a new AdManager and re-runs SDK
     * initialisation rather than reusing an earlier instance.
     */
    public static AdManager getInstance(Activity activity, String adAppId, String adAwardCodeId, String appName){
        mActivity = activity;
        AD_APP_ID = adAppId;
        AD_AWARD_CODE_ID = adAwardCodeId;
        APP_NAME = appName;
        adManager = new AdManager();
        adManager.initMediationAdSdk(activity);
        return adManager;
    }

    /**
     * Reads an asset file line by line and joins the lines without separators. On any error it
     * prints the stack trace and returns what was read so far, which is an empty string if opening
     * fails.
     */
    private static String getJson(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null){
                stringBuilder.append(line);
            }
            bf.close();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 从服务器获取红包数量
     *
     * @return 红包数量，失败时为0
     */
    private static int getRedPackageNum() {
        // The stored token is sent as the Authorization header of an empty text/plain POST.
        String token = TokenManager.getToken(mActivity);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .retryOnConnectionFailure(true)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");
        Request request = new Request.Builder()
                .url("http://game-api.example/api/v1/award/get-debug")
                .method("POST", body)
                .addHeader("Accept-Encoding", "identity")
                .addHeader("Authorization", token)
                .build();

        // 使用 ExecutorService 来异步获取红包数量并返回
        Future<Integer> future = Executors.newSingleThreadExecutor().submit(() -> {
            // On the worker thread, a successful response is parsed as {"data":{"num":N}} and N is
            // returned. A failed status, an I/O error or malformed JSON yields 0.
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    Log.i("gameAD", "服务端返回值:" + responseData);

                    // 解析返回值并获取红包数量
                    JSONObject responseJson = new JSONObject(responseData);
                    JSONObject dataJson = responseJson.getJSONObject("data");
                    int redpackageNum = dataJson.getInt("num");
                    return redpackageNum;
                } else {
                    // 请求失败
                    Log.e("gameAD", "请求失败: " + response.code());
                    response.close();
                    return 0;
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return 0;
            }
        });

        // future.get blocks the caller until the request finishes, so the method is synchronous
        // despite the executor. Any execution or interruption failure also yields 0.
        try {
            // 等待异步任务完成并获取结果
            int todayRedPackageNum = future.get();
            return todayRedPackageNum;
        } catch (Exception e) {
            // 异常处理
            return 0;
        }
    }



    /**
     * Answers the SDK's privacy questions. Location, phone state, Wi-Fi state, external storage
     * and Android ID are all permitted, and the mediation config allows personalised and
     * programmatic recommendation.
     */
    private   TTCustomController getTTCustomController(){
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                //开发者可以告诉穿山甲SDK合规情况，位置信息是否可以获取
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                //开发者可以告诉穿山甲SDK合规情况，是否可以读取设备信息
                return true;
            }


            @Override
            public boolean isCanUseWifiState() {
                //开发者可以告诉穿山甲SDK合规情况，是否可以获取WIFI状态
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                //开发者可以告诉穿山甲合规情况，是否可以使用外部存储
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                //开发者可以告诉穿山甲合规情况，是否可以读取androidID
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        //是否关闭个性化推荐
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        //是否允许程序化推荐
                        return true;
                    }
                };
            }
        };
    }

    /**
     * init must run before start. Both start callbacks are empty, so nothing in this class records
     * whether start succeeded before loadRewardAd runs.
     */
    private void initMediationAdSdk(Context context) {
        //初始化SDK
        TTAdSdk.init(context, buildConfig(context));
        //启动SDK
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code,String msg) {

            }
        });
    }

    /**
     * Boolean.TRUE.equals treats a missing entry as false, so unknown ids read as not shown.
     */
    public static boolean isAdShow(String adId) {
        return Boolean.TRUE.equals(adShowMap.get(adId));
    }

    /**
     * Logs under the gameAD tag and shows a short toast. Toast.makeText needs a thread with a
     * Looper, normally the main thread.
     */
    private void logAndToast(Activity activity ,String msg) {
        Log.i("gameAD", msg);
        Toast.makeText(activity , msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Skips null input, so callers can pass getShowEcpm() straight in. Otherwise every field is
     * written as one multi-line debug entry.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpmInfo) {
        // 广告尚未展示时可能没有展示信息
        if (ecpmInfo == null) {
            return;
        }
        Log.d("gameAD", "EcpmInfo: "
                + "\n" + "adn名称 SdkName: " + ecpmInfo.getSdkName()
                + ",\n" + "自定义adn名称 CustomSdkName: " + ecpmInfo.getCustomSdkName()
                + ",\n" + "代码位Id SlotId: " + ecpmInfo.getSlotId()
                + ",\n" + "广告价格 Ecpm: " + ecpmInfo.getEcpm()
                + ",\n" + "广告竞价类型 ReqBiddingType: " + ecpmInfo.getReqBiddingType()
                + ",\n" + "多阶底价标签 LevelTag: " + ecpmInfo.getLevelTag()
                + ",\n" + "多阶底价标签解析失败原因 ErrorMsg: " + ecpmInfo.getErrorMsg()
                + ",\n" + "adn请求Id RequestId: " + ecpmInfo.getRequestId()
                + ",\n" + "广告类型 RitType: " + ecpmInfo.getRitType()
                + ",\n" + "AB实验Id AbTestId: " + ecpmInfo.getAbTestId()
                + ",\n" + "场景Id ScenarioId: " + ecpmInfo.getScenarioId()
                + ",\n" + "流量分组Id SegmentId: " + ecpmInfo.getSegmentId()
                + ",\n" + "流量分组渠道 Channel: " + ecpmInfo.getChannel()
                + ",\n" + "流量分组子渠道 SubChannel: " + ecpmInfo.getSubChannel()
                + ",\n" + "开发者传入的自定义数据 customData: " + ecpmInfo.getCustomData()
        );
    }

    /**
     * 打印广告的展示信息
     *
     * @param mMediationManager 广告对象的管理类
     */
    public static void printShowInfo(MediationBaseManager mMediationManager) {
        // Either a null manager or a null show eCPM logs nothing.
        if (null == mMediationManager) {
            return;
        }
        MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
        if (showEcpm != null) {
            logEcpmInfo(showEcpm);
        }
    }

    /**
     * Attaches the interaction listener before calling showRewardVideoAd, so this display's events
     * reach it. A null activity or ad only logs an error, and JavaScript then receives no
     * callback.
     */
    private void showRewardAd(Activity activity, TTRewardVideoAd ttrvad, String adId) {
        if (activity == null || ttrvad == null) {
            Log.e("gameAD", "showRewardAd ttrvad == null ret");
            return;
        }
        Log.i("gameAD", "showRewardAd");
        //设置rewardAd的状态监听
        ttrvad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // Per-display state held by this anonymous listener. onRewardArrived sets rewardPassed
            // and rewardAdId and onAdClose reads them, which relies on the reward event arriving
            // before close.
            boolean rewardPassed = false; // 奖励已到达
            int rewardNum = 0; // 服务端返回的红包数量
            String rewardAdId;

            @Override
            public void onAdShow() {
                Log.i("gameAD", "onAdShow");
                // Uses the adId captured from showRewardAd, so the flag is set even if no reward
                // ever arrives.
                adShowMap.put(adId, true);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("gameAD", "onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.i("gameAD", "onAdClose pass:" + rewardPassed);
                //在接收到广告完成回调之后请求服务端获取奖励
                if (rewardPassed) {

                    // Only a passed reward triggers the server request. The body carries the adId
                    // parsed in onRewardArrived, and the user's token goes in the Authorization
                    // header.
                    HashMap<String, String> data = new HashMap<String, String>();
                    HashMap<String, String> header = new HashMap<String, String>();
                    header.put("Authorization", TokenManager.getToken(mActivity));

                    data.put("adId", rewardAdId);
                    // 创建一个接口回调
                    NetworkUtils.Callback callback = new NetworkUtils.Callback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            try {
                                Log.i("gameAD", "请求奖励结果成功" + response);
                                // The count is read from data.num, and a missing field falls to
                                // onFailure. With num 3 JavaScript receives
                                // window["AdManager"].callback("{\"state\":1,\"num\":3}"), since
                                // rewardPassed is always true in this branch.
                                rewardNum = response.getJSONObject("data").getInt("num");
                                // 在这里处理红包数量
                                AdvertisingManager.callJSFunction("window[\"AdManager\"].callback(\"{\\\"state\\\":" + (rewardPassed ? 1 : 0) + ",\\\"num\\\":" + rewardNum + "}\")");

                            } catch (JSONException e) {
                                onFailure(e);
                            } finally {
                                Log.i("gameAD", "请求奖励结果成功 countdown");
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            Log.e("gameAD", "请求奖励结果失败！" + e.toString());
                            // Both network failures and the JSON catch above report state 0
                            // without a num field, the same payload as closing without a reward.
                            AdvertisingManager.callJSFunction("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")");
                        }
                    };
                    // The relative action and method are handed to NetworkUtils with the body map
                    // and headers, and the outcome arrives in callback.
                    String action = "/award/get";
                    String method = "POST";
                    NetworkUtils.getInstance().sendRequest(action, method, data, header, callback);
                } else {
                    // Closing without a valid reward, including after a skip, reports state 0 at
                    // once without contacting the server.
                    AdvertisingManager.callJSFunction("window[\"AdManager\"].callback(\"{\\\"state\\\":0}\")");

                }
            }

            @Override
            public void onVideoComplete() {
                Log.i("gameAD", "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("gameAD", "onVideoError");
                // The toast uses the static mActivity rather than the activity passed to
                // showRewardAd.
                logAndToast(mActivity , "视频错误");
            }

            // Verification is ignored; only onRewardArrived decides the reward state.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.e("gameAD", "Callback --> " + "广告会回调" + isRewardValid + "rewardType:" + rewardType);
                // extraInfo is read through RewardBundleModel and also directly, for the
                // gromoreExtra string set in buildRewardAdSlot.
                RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                String rewardName = rewardBundleModel.getRewardName();
                int rewardAmount = rewardBundleModel.getRewardAmount();
                String extra = extraInfo.getString("gromoreExtra");
                String propose = rewardBundleModel.getRewardPropose();
                String tips =
                        "Callback --> rewardVideoAd has onRewardArrived " +
                                "\n奖励是否有效：" + isRewardValid +
                                "\n奖励类型：" + rewardType +
                                "\n奖励名称：" + rewardName +
                                "\n奖励数量：" + rewardAmount +
                                "\nextra：" + extra +
                                "\n建议奖励百分比：" + propose;
                Log.e("gameAD", tips);
                // Logs the eCPM of the ad being shown; logEcpmInfo accepts a null value.
                AdManager.logEcpmInfo(ttrvad.getMediationManager().getShowEcpm());
                try {
                    // Recovers adId from the echoed slot extra. If parsing fails, rewardAdId keeps
                    // its earlier value, which is null on the first arrival.
                    JSONObject json = new JSONObject(extra);
                    rewardAdId = json.getString("adId");
                } catch (JSONException e) {
                    Log.e("gameAD", "adId获取失败");
                }

                // 标记奖励已到达（仅当奖励有效）
                if (isRewardValid) {
                    rewardPassed = true;
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i("gameAD", "onSkippedVideo");
            }
        });
        // Display happens on the given activity only after the listener is attached.
        ttrvad.showRewardVideoAd(activity);
    }

    /**
     * 加载激励广告
     *
     * @param activity 展示广告的Activity
     * @param adId 广告标识
     */
    public void loadRewardAd(Activity activity, String adId) {
        // Resets the flag before loading, so isAdShow returns false until onAdShow fires for this
        // load.
        adShowMap.put(adId, false);
        // A new TTAdNative is created from the given activity for each load.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //加载adslot广告位
        AdSlot adslot = buildRewardAdSlot( adId);
        mTTAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A load error only logs and toasts, and no JavaScript callback is sent for this
                // adId.
                logAndToast(mActivity, "errorCode:" + errorCode + "errorMsg:" + errorMsg);
            }


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The ad is not shown here; display waits for the cached callback that carries the
                // ad.
                Log.i("gameAD", "onRewardVideoAdLoad");
            }

            // The no-argument cached overload is left empty, so only the overload with the ad
            // triggers display.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttrvad) {

                Log.i("gameAD", "onRewardVideoCached");
                AdManager.logEcpmInfo(ttrvad.getMediationManager().getShowEcpm());




                // Shows the ad as soon as it is cached, using the activity and adId from this load
                // call.
                showRewardAd(activity, ttrvad, adId);
            }
        });

    }

}
