/*
 * Starts a WeChat authorization login from the Unity activity by registering the app ID and
 * sending a user-info auth request, but only when WeChat is installed.
 */
package com.selbevex.BowArrow.mi;

import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatSDK {

    public static final String AppID = "YOUR_WECHAT_APP_ID";//AppID
    public static final String TAG = "WxApi";

    public static void WeChatLogin(){
        IWXAPI WXAPI = WXAPIFactory.createWXAPI(UnityHelper.getUnityActivity(), AppID);
        // Without WeChat, the method returns silently, so callers get no error or callback.
        if (!WXAPI.isWXAppInstalled()) {
            return;
        }
        WXAPI.registerApp(AppID);
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope requests profile access, and the state value comes back with
        // the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        WXAPI.sendReq(req);
        Log.i(TAG,"请求发起微信登录");
    }
}
