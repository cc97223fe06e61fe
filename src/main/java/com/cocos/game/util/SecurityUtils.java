/*
 * Answers questions about the device for the running app: whether SIM cards, ADB, developer
 * options, a proxy, a VPN or root are present, and whether the SIM operators match a fixed code
 * list. A single instance holds the first Activity it was given and uses it to reach system
 * services and settings. A RootBeer created in the constructor serves the root check. Every check
 * reads the current state when called and caches nothing.
 */
package com.cocos.game.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.scottyab.rootbeer.RootBeer;

import java.util.List;

/***
 * 设备安全管理工具类
 */
public class SecurityUtils {
    RootBeer rootBeer;

    //单例-----------------------------
    private Activity mActivity;
    private static SecurityUtils instance;


    //检查所有SIM卡是否存在
    public boolean isSim() {
        // True only when slots 0 and 1 both report a SIM; a card in just one of the two slots
        // gives false.
        return isSim(0) && isSim(1);
    }

    //检查指定SIM卡槽是否存在SIM卡
    private boolean isSim(int sim) {
        TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        //使用getSimState检查是否有SIM卡
        return telephonyManager.getSimState(sim) != TelephonyManager.SIM_STATE_ABSENT;
    }

    private SecurityUtils(Activity activity) {
        this.mActivity = activity;
        //初始化RootBeer
        rootBeer = new RootBeer(activity);
    }

    /**
     * True only for an exact match with one of the listed codes; null or any other value gives
     * false.
     */
    private static boolean isChineseOperator(String typeCode) {
        if (typeCode == null) {
            return false;
        }
        switch (typeCode) {
            case "46000" -> {
                return true;
            }
            case "46001" -> {
                return true;
            }
            case "46002" -> {
                return true;
            }
            case "46003" -> {
                return true;
            }
            case "46004" -> {
                return true;
            }
            case "46005" -> {
                return true;
            }
            case "46006" -> {
                return true;
            }
            case "46007" -> {
                return true;
            }
            case "46008" -> {
                return true;
            }
            case "46009" -> {
                return true;
            }
            case "46010" -> {
                return true;
            }
            case "46011" -> {
                return true;
            }
            case "46012" -> {
                return true;
            }
            case "46015" -> {
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    private static boolean hasChineseOperator(Context context, int slot) {

        // createForSubscriptionId gives a manager bound to one subscription, so getSimOperator
        // reports that SIM's code rather than the default one.
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (activeSubscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                int simSlotIndex = subscriptionInfo.getSimSlotIndex();
                // The first active subscription in the requested slot decides the result; a null
                // list or no subscription in that slot gives false.
                if (simSlotIndex == slot) {
                    return isChineseOperator(tm.createForSubscriptionId(subscriptionInfo.getSubscriptionId()).getSimOperator());
                }
            }
        }
        return false;
    }

    public static SecurityUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (SecurityUtils.class) {
                if (instance == null) {
                    // Later calls return this same instance and ignore their activity argument, so
                    // every check keeps using the first Activity.
                    instance = new SecurityUtils(activity);
                }
            }
        }
        return instance;
    }

    /***
     * 检查是否启用了ADB
     */
    public boolean isADB() {
        return Settings.Secure.getInt(mActivity.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public boolean isUsbDebug() {
        // Reads the same ADB_ENABLED setting as isADB, so the two return the same value.
        return Settings.Secure.getInt(mActivity.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public boolean isDevelopment() {
        return Settings.Secure.getInt(mActivity.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) > 0;
    }

    /**
     * 检查网络运营商情况
     */
    public boolean isNetworkOperators() {

        // Both slots 0 and 1 must hold an active subscription with a listed code; one such SIM
        // alone gives false.
        return hasChineseOperator(mActivity, 0) && hasChineseOperator(mActivity, 1);
    }

    /**
     * 检测是否使用了代理
     */
    public boolean isNetworkProxy() {
        String proxyHost = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        String proxyPortStr = port == null ? "-1" : port;
        int proxyPort = Integer.parseInt(proxyPortStr);
        if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
            return true;
        }
        return false;
    }

    public boolean isVPN() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // 检查是否为null，防止NPE
            if (capabilities == null) {
                return false; // 如果capabilities为null，则不是VPN
            }
            // Needs both a VPN transport and internet capability on the active network.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // 如果SDK版本低于M，无法直接检测VPN，返回false
        return false;
    }

    /**
     * 检查手机是否root
     */
    public boolean isRoot() {
        // The constructor sets rootBeer, and a null field gives false instead of a check.
        if (rootBeer == null) {
            return false;
        }
        return rootBeer.isRooted();
    }

}
