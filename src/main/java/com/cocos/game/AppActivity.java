/*
 * Starts the app's native services from appconfig.json when the activity is created, starts
 * location once its permission is granted, and gives the game script a static login hook that
 * stores the session and starts the heartbeat. The config is read first because its values feed
 * the ad manager, and location starts only when the config asks for it.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cocos.game.AdManagerNew.AdvertisingManager;
import com.cocos.game.AdManagerNew.AppConfigManager;
import com.cocos.game.AdManagerNew.DeviceIDManager;
import com.cocos.game.AdManagerNew.HeartbeatManager;
import com.cocos.game.AdManagerNew.MapLocationManager;
import com.cocos.game.AdManagerNew.WXAPI;
import com.cocos.game.storage.TokenManager;

public class AppActivity extends Activity {
    // 渠道号
    public static final String CHANNEL_ID = "official";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = AdvertisingManager.getJson(this, "appconfig.json");
        AppConfigManager.AppConfig config = AppConfigManager.getInstance(json).getAppConfig();
        // Needs a config that parses: a bad file leaves getAppConfig null, as AppConfigManagerTest
        // shows, and these field reads need a config.
        new AdvertisingManager(this, config.adAppId, config.adAwardCodeId, config.appName);
        DeviceIDManager.getInstance(this, CHANNEL_ID);
        WXAPI.getInstance(this);
        // Only the exact string "true" turns location on; a missing or differently written gps
        // value leaves it off.
        if ("true".equals(config.gps)) {
            MapLocationManager.getInstance(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限授予后开始定位
        if (requestCode == MapLocationManager.LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MapLocationManager.getInstance(this).startLocation();
        }
    }

    /**
     * 游戏脚本登录后调用：保存令牌，再启动心跳
     */
    public static void onLogin(String token, String uid) {
        TokenManager.storeToken(AdvertisingManager.activity, token, uid);
        HeartbeatManager.getInstance(token);
    }
}
