// Stand-in for the WeChat app: installs it, signed, and answers the last login request.
package com.tencent.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI.Token;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Unlike the real WeChat app, which has the user confirm a login, answer replies at once with the
 * given errCode and code, without showing any screen.
 */
public class WeChatApp {
	public static void install() throws Exception {
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.signatures = new Signature[] {new Signature((String) signature.get(null))};
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	public static Activity answer(int errCode, String code) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent request = shadowOf(app).getNextStartedActivity();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
		resp.toBundle(args.bundle = new Bundle());
		args.bundle.putString(Token.WX_TOKEN_KEY, Token.WX_TOKEN_VALUE_MSG);
		MMessageActV2.send(app, args);
		Intent answer = shadowOf(app).getNextStartedActivity();
		String entry = app.getPackageManager().resolveActivity(answer, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(entry).asSubclass(Activity.class), answer).create().get();
	}
}
