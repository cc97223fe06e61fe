/*
 * Checks DeviceIDManager, the WeChat login call and SecurityUtils against device state that
 * Robolectric lets the test set: system properties, settings, SIM slots, subscriptions and network
 * capabilities. Each check is read before and after one change, so each pair shows what turns it
 * from false to true.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.cocos.game.AdManagerNew.DeviceIDManager;
import com.cocos.game.AdManagerNew.WXAPI;
import com.cocos.game.util.SecurityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void deviceIdIsAndroidIdAndChannelIsTheApps() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // ANDROID_ID is set after the activity has started, so getDeviceId must read it when
        // called, not keep a value from startup.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        assertEquals("a1b2c3d4", DeviceIDManager.getDeviceId());
        assertEquals(AppActivity.CHANNEL_ID, DeviceIDManager.getChannelId());
    }

    @Test
    public void wxLoginHandsTheRequestToTheOpenSdk() {
        Robolectric.buildActivity(AppActivity.class).setup();
        WXAPI.wxLogin();

        // WeChat is not installed here, so the OpenSDK refuses to send
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    @Test
    public void securityChecksAnswerFromTheDeviceState() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SecurityUtils security = SecurityUtils.getInstance(activity);

        // proxy: the host alone does not count
        System.setProperty("http.proxyHost", "proxy.local");
        assertFalse(security.isNetworkProxy());
        System.setProperty("http.proxyPort", "8080");
        assertTrue(security.isNetworkProxy());
        // System properties are shared by the whole JVM, so both are cleared before later checks
        // and tests run.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");

        ContentResolver resolver = activity.getContentResolver();
        assertFalse(security.isADB() || security.isUsbDebug() || security.isDevelopment());
        Settings.Secure.putInt(resolver, Settings.Global.ADB_ENABLED, 1);
        Settings.Secure.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        // Both settings are set before one combined check, so this does not show which setting
        // each of the three methods reads.
        assertTrue(security.isADB() && security.isUsbDebug() && security.isDevelopment());

        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        // One slot ready and the other absent gives false; only both slots ready gives true.
        assertFalse(security.isSim());
        shadowOf(telephony).setSimState(1, TelephonyManager.SIM_STATE_READY);
        assertTrue(security.isSim());

        TelephonyManager first = new TelephonyManager(activity, 1);
        TelephonyManager second = new TelephonyManager(activity, 2);
        // Each active subscription gets its own TelephonyManager and slot, since the operator
        // check is expected to look at every subscription.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, first);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(2, second);
        shadowOf(activity.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).buildSubscriptionInfo());
        shadowOf(first).setSimOperator("46001");
        shadowOf(second).setSimOperator("31026");
        assertFalse(security.isNetworkOperators());
        shadowOf(second).setSimOperator("46011");
        // Changing only the second SIM's operator flips the result, so the second subscription
        // counts as well as the first.
        assertTrue(security.isNetworkOperators());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // A VPN transport alone is not enough; the network must also report the internet
        // capability.
        assertFalse(security.isVPN());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        assertTrue(security.isVPN());

        // RootBeer finds su in /usr/bin on these machines
        assertTrue(security.isRoot());
    }
}
