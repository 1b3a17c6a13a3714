// The start: Unity's part, while WeChat answers with -Dcode, or cancels without it.
import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.*;

import android.app.Activity;

import com.selbevex.BowArrow.mi.UnityHelper;
import com.selbevex.BowArrow.mi.WeChatSDK;
import com.tencent.mm.WeChatApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginExample {
	@Test
	public void run() throws Exception {
		// UnityHelper takes its activity from UnityPlayer.currentActivity, so that field must be
		// set before the toast and the login.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityHelper.showToast("WeChat login");
		// answer replies to the request that WeChatLogin starts, and that request is only started
		// once WeChat is installed.
		WeChatApp.install();
		WeChatSDK.WeChatLogin();
		String code = System.getProperty("code");
		// With -Dcode=ABC, Unity gets "LoginView OnWxLoginResp ABC"; without it, the message ends
		// after the space.
		WeChatApp.answer(code == null ? ERR_USER_CANCEL : ERR_OK, code);
	}
}
