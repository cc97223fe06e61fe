/*
 * Keeps the channel id and activity from the first getInstance call and initialises
 * DeviceIdProvider with that activity's application at that point; later calls ignore their
 * arguments.
 */
package com.cocos.game.AdManagerNew;

import android.app.Activity;

import deviceid.DeviceIdProvider;

public class DeviceIDManager {
    // 1、定义一个单例实例
    private static Activity mActivity;
    private static DeviceIDManager deviceIDManager;
    /**
     * Null until getInstance has run; getChannelId, which the ad request reads, returns it
     * unchanged.
     */
    private static String channelId;

    // 获取唯一可用的对象，是线程安全
    public static DeviceIDManager getInstance(Activity activity, String _channelId) {
        if (deviceIDManager == null) {
            synchronized (DeviceIDManager.class) {
                if (deviceIDManager == null) {
                    deviceIDManager = new DeviceIDManager();
                    mActivity = activity;
                    channelId = _channelId;
                    // 初始化设备唯一ID的获取
                    DeviceIdProvider.init(mActivity.getApplication());
                }
            }
        }
        return deviceIDManager;
    }

    public static String getDeviceId() {
        // Delegates to DeviceIdProvider, which getInstance initialises, so getInstance has to be
        // called first.
        return DeviceIdProvider.getDeviceId(true);
    }

    public static String getChannelId() {
        return channelId;
    }

}
