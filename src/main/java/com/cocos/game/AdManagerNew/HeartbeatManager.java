/*
 * Sends a heartbeat POST to /user/heartbeat every 30 seconds on a java.util.Timer thread, carrying
 * the current time and the token from the first getInstance call. The timer starts in the private
 * constructor, so the first getInstance call both creates the instance and starts the beats.
 * Replies and errors are only logged.
 */
package com.cocos.game.AdManagerNew;

import android.util.Log;

import com.cocos.game.util.NetworkUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class HeartbeatManager {
    private static HeartbeatManager instance;
    private final Timer timer = new Timer();
    private static Date latestHeartbeat;
    /**
     * Fixed by the first getInstance call; later tokens are ignored, so every heartbeat sends the
     * first one.
     */
    private static String TOKEN;
    // 定义定时任务
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            latestHeartbeat = new Date();
            Log.i("gameAD", "准备发起服务器心跳");
            Map<String, String> params = new HashMap<>();
            Map<String, String> header = new HashMap<>();
            header.put("Authorization", TOKEN);
            // getTime() gives epoch milliseconds, and concatenating with "" turns that into a
            // decimal string.
            params.put("heartbeatTime", latestHeartbeat.getTime() + "");
            NetworkUtils.getInstance().sendRequest("/user/heartbeat", "POST", params, header, new NetworkUtils.Callback() {
                @Override
                public void onSuccess(JSONObject response) {
                    Log.i("gameAD", "向服务端发起心跳成功");
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e("gameAD", "向服务端发起心跳失败" + e);
                }
            });
        }
    };

    private HeartbeatManager() {
        // 启动定时任务，延迟0毫秒后开始执行一次，每隔30秒执行一次
        Log.i("gameAD", "心跳服务加载完成");
        // A delay of 0 runs the first beat at once on the timer thread. Timer.schedule is
        // fixed-delay, so each later run is 30000 ms after the previous one actually started, and
        // a late run pushes the next ones back.
        timer.schedule(timerTask, 0, 30000);
    }
    // 提供获取单例实例的静态方法
    public static HeartbeatManager getInstance(String token) {
        if (instance == null) {
            synchronized (HeartbeatManager.class) {
                if (instance == null) {
                    // 定时任务立即开始执行，需先设置令牌
                    TOKEN = token;
                    instance = new HeartbeatManager();
                }
            }
        }
        return instance;
    }

}
