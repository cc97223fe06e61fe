/*
 * Registers the app with the WeChat SDK once and sends a WeChat login authorisation request for
 * the snsapi_userinfo scope.
 */
package com.cocos.game.AdManagerNew;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAPI {


    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; //填写从微信开发者网页拿到的APPID
    /**
     * Set only by the constructor, so getInstance must run before wxLogin, which uses it without a
     * check.
     */
    private static IWXAPI api;
    private static WXAPI instance;

    private WXAPI(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);  //把APP_ID 挂在在api 上
    }

    public static WXAPI getInstance(Activity activity) {
        if (instance == null) {
            synchronized (WXAPI.class) {
                if (instance == null) {
                    instance = new WXAPI(activity);
                }
            }
        }
        return instance;
    }

    public static void wxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sendReq returns without waiting, and the login result is not delivered through this
        // method.
        api.sendReq(req);
    }

}
