/*
 * Receives the result of a WeChat login request and passes it to Unity. onCreate registers the app
 * with WeChatSDK.AppID and hands the launching intent to the SDK, which calls back onResp on this
 * handler. onResp sends the login outcome to the OnWxLoginResp method of the LoginView game object
 * and then closes the activity.
 */
package com.selbevex.BowArrow.mi.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selbevex.BowArrow.mi.UnityHelper;
import com.selbevex.BowArrow.mi.WeChatSDK;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * These are public and non-final, so they can be reassigned before a login to change which
	 * object and method receive the result.
	 */
	public static String GameObjectName = "LoginView";
	public static String WXLoginCallback = "OnWxLoginResp";
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		api = WXAPIFactory.createWXAPI(this, WeChatSDK.AppID);
		
		api.registerApp(WeChatSDK.AppID);
		
		api.handleIntent(getIntent(), this);
	}
   
	   
	@Override
	public void onReq(BaseReq req) {

	}
   
   /**
    * 第三方应用发送到微信的请求处理后的响应结果，会回调到 该方法 
    * 
	*  app发送消息给微信，处理返回消息的回调 
	*/  
	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH)
		{ 
			// Unity gets the code on ERR_OK and an empty one on denial or cancel.
			switch (resp.errCode) { 
			case BaseResp.ErrCode.ERR_AUTH_DENIED: 
				Log.i("WxApi", "用户拒绝"); 
				UnityHelper.callUnity(GameObjectName, WXLoginCallback, "");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL: 
				Log.i("WxApi", "用户取消"); 
				UnityHelper.callUnity(GameObjectName, WXLoginCallback, "");
				break; 
			case BaseResp.ErrCode.ERR_OK: 
				String code = ((SendAuth.Resp) resp).code;
				
				UnityHelper.callUnity(GameObjectName, WXLoginCallback, code);
				Log.i("WxApi", "用户同意"+" code: "+code);
				break;
			}
		}  
		// The activity finishes after every response. Responses of other types, or with error
		// codes the switch does not handle, send nothing to Unity.
		this.finish();
	}
}
