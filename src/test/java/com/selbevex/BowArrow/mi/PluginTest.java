/*
 * Checks, under Robolectric, the login bridge from Unity to WeChat. WeChatSDK.WeChatLogin starts
 * the auth activity only when a signed WeChat package is installed. WeChatApp.answer then sends a
 * reply to the activity that handles it, and the result reaches Unity as UnityPlayer.lastMessage.
 * startUnity runs before each test and gives it a fresh activity and no cached state.
 */
package com.selbevex.BowArrow.mi;

import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.mm.WeChatApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
	private Activity unity;

	@Before
	public void startUnity() throws Exception {
		// UnityHelper caches the first activity it sees in a static field, so clearing the field
		// lets this test's activity be picked up.
		Field cached = UnityHelper.class.getDeclaredField("_unityActivity");
		cached.setAccessible(true);
		cached.set(null, null);
		UnityPlayer.currentActivity = unity = Robolectric.buildActivity(Activity.class).setup().get();
		// Cleared so that a message left by an earlier test cannot satisfy an assertion here.
		UnityPlayer.lastMessage = null;
	}

	@Test
	public void loginSendsAuthRequestOnlyToInstalledWeChat() throws Exception {
		WeChatSDK.WeChatLogin();
		assertNull(shadowOf(unity).getNextStartedActivity());
		WeChatApp.install();
		WeChatSDK.WeChatLogin();
		// The started intent's extras hold the request, so rebuilding SendAuth.Req from them shows
		// the scope and state that were sent.
		SendAuth.Req req = new SendAuth.Req(shadowOf(unity).getNextStartedActivity().getExtras());
		assertEquals("snsapi_userinfo", req.scope);
		assertEquals("wechat_sdk", req.state);
	}

	@Test
	public void loginResultSendsCodeOrEmptyToUnity() throws Exception {
		WeChatApp.install();
		WeChatSDK.WeChatLogin();
		// isFinishing being true shows that the handling activity closed after the reply; a cancel
		// reaches Unity with nothing after the last space.
		assertTrue(WeChatApp.answer(ERR_USER_CANCEL, null).isFinishing());
		assertEquals("LoginView OnWxLoginResp ", UnityPlayer.lastMessage);
		WeChatSDK.WeChatLogin();
		assertTrue(WeChatApp.answer(ERR_OK, "ABC").isFinishing());
		assertEquals("LoginView OnWxLoginResp ABC", UnityPlayer.lastMessage);
		WeChatSDK.WeChatLogin();
		// A denied login reaches Unity the same way as a cancel.
		WeChatApp.answer(ERR_AUTH_DENIED, null);
		assertEquals("LoginView OnWxLoginResp ", UnityPlayer.lastMessage);
		shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().forEach(register ->
				assertEquals("weixin://registerapp?appid=" + WeChatSDK.AppID, register.getStringExtra("_mmessage_content")));
	}

	@Test
	public void toastShows() {
		UnityHelper.showToast("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bridgeKeepsFirstActivity() {
		// The first call keeps the activity, so clearing currentActivity afterwards leaves the
		// result unchanged.
		assertSame(unity, UnityHelper.getUnityActivity());
		UnityPlayer.currentActivity = null;
		assertSame(unity, UnityHelper.getUnityActivity());
	}
}
