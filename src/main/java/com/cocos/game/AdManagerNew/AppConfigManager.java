/*
 * Parses an app configuration JSON string once, with Gson, into a static AppConfig holding ad ids,
 * ad type, app name and the gps and authentication settings. Only the first getInstance call uses
 * its argument; later calls return the same instance and ignore the string.
 */
package com.cocos.game.AdManagerNew;

import android.util.Log;

import com.google.gson.Gson;

public class AppConfigManager {
    public class AppConfig {
        public String adAppId;
        public String adAwardCodeId;
        public String adType;
        public String appName;
        public String gps;
        public String authentication;

        @Override
        public String toString() {
            return "AppConfig{" +
                    "adAppId='" + adAppId + '\'' +
                    ", adAwardCodeId='" + adAwardCodeId + '\'' +
                    ", adType='" + adType + '\'' +
                    ", appName='" + appName + '\'' +
                    ", gps='" + gps + '\'' +
                    ", authentication='" + authentication + '\'' +
                    '}';
        }
    }


    // 1、定义一个单例实例
    private static AppConfigManager instance;
    /**
     * Stays null if the first JSON passed was null or failed to parse, and getAppConfig then
     * returns null for the rest of the process.
     */
    private static AppConfig appConfig;


    // 2、让构造函数为 private，这样该类就不会被外部实例化
    private AppConfigManager() {
    }

    // 获取唯一可用的对象，是线程安全
    public static AppConfigManager getInstance(String appConfigJson) {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                    try {

                        Log.i("gameAD", "appconfig  init json :" + appConfigJson);
                        // A null string is skipped instead of parsed, which leaves appConfig null.
                        // A parse error is logged by the catch below, and the instance is kept
                        // either way.
                        if (appConfigJson != null)
                            appConfig = new Gson().fromJson(appConfigJson, AppConfig.class);
                        Log.i("gameAD", "appconfig :" + appConfig);
                    } catch (Exception e) {
                        Log.e("gameAD", "appconfg json error:" + e);
                    }
                }
            }
        }
        return instance;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
