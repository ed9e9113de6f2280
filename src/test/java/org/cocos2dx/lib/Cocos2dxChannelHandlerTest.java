/*
 * Drives the activity's handler the way the engine does, one Message per job. It reads back what
 * reached the native callbacks through ShadowCocos2dxHelper's call log, and what the stub SDKs
 * recorded. Each send posts a message, idles the main looper so the job runs, then returns the
 * log. The After step empties the log and resets the MiCommplatform answer codes, because both are
 * static and would otherwise carry into the next test.
 */
package org.cocos2dx.lib;

import static org.cocos2dx.lib.Cocos2dxHandler.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bookse.ShengJi.mi.R;

import com.heepay.plugin.api.HeepayPlugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxChannelHandlerTest {
	/**
	 * setupActivity runs onCreate, which fills the static mActivity and mHandler that send relies
	 * on.
	 */
	private final Cocos2dxActivity activity = Robolectric.setupActivity(Cocos2dxActivity.class);
	/**
	 * This is the shadow's static list itself, not a copy, so it keeps growing across sends until
	 * cleared.
	 */
	private final List<String> calls = ShadowCocos2dxHelper.calls;

	/** Sends a job to the handler the activity keeps, as the engine does, and runs it. */
	private List<String> send(int what, int arg1, Object obj) {
		Cocos2dxActivity.mHandler.obtainMessage(what, arg1, 0, obj).sendToTarget();
		// idle runs every queued message now, so the callbacks are logged before send returns.
		shadowOf(Looper.getMainLooper()).idle();
		return calls;
	}

	@After
	public void answerAsBefore() {
		calls.clear();
		MiCommplatform.payCode = -18003;
		MiCommplatform.loginCode = MiCommplatform.realNameCode = 0;
		MiCommplatform.exitCode = 10001;
	}

	@Test
	public void startShowsDownloadProgress() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Cocos2dxApplication);
		// arg1 carries the value for the progress bar and obj the text for the label.
		send(SO_UPDATE_PROGRESS, 40, "40%");
		assertEquals(40, ((ProgressBar) activity.findViewById(R.id.bp_download_progress)).getProgress());
		assertEquals("40%", ((TextView) activity.findViewById(R.id.bp_download_text)).getText().toString());
	}

	@Test
	public void payRoutes() {
		// The handler made in onCreate returns these route codes, where the base Cocos2dxHandler
		// returns 0.
		assertEquals(6, Cocos2dxActivity.mHandler.method_ali_pay());
		assertEquals(14, Cocos2dxActivity.mHandler.method_wechat_pay());
	}

	@Test
	public void wechatAndAliPay() {
		send(WEIXIN_PAY_NATIVE, 0, null);
		// The log is not cleared between sends, so it holds the WeChat result first, then the
		// Alipay result.
		assertEquals(List.of("weixinpay fail", "alipay fail"), send(ALI_PAY_NATIVE, 0, null));
		// The Heepay routes hand the activity and the order string from obj to HeepayPlugin.pay.
		for (int what : new int[] {WEIXIN_PAY_HEEPAY, ALI_PAY_HEEPAY}) {
			send(what, 0, "order " + what);
			assertSame(activity, HeepayPlugin.lastActivity);
			assertEquals("order " + what, HeepayPlugin.lastOrder);
		}
	}

	@Test
	public void channelPayIsUnpaid() {
		HashMap<String, String> order = new HashMap<>(Map.of("orderid", "A1", "price", "1200"));
		// The stub's default pay code -18003 ends as "pay fail". The price "1200" arrives as
		// amount 1200, and the user info is the fixed "gamestudio".
		assertEquals(List.of("pay fail"), send(CHANNEL_PAY, 0, order));
		assertEquals("A1", MiCommplatform.lastBuyInfo.cpOrderId);
		assertEquals("gamestudio", MiCommplatform.lastBuyInfo.cpUserInfo);
		assertEquals(1200, MiCommplatform.lastBuyInfo.amount);
	}

	@Test
	public void channelInitLoginLogout() {
		send(CHANNEL_INIT, 0, null);
		send(CHANNEL_LOGIN, 0, null);
		send(CHANNEL_LOGOUT, 0, null);
		assertEquals("init 0 2", calls.get(0));
		// The login result is JSON holding the numeric uid and the session, which the stub sets to
		// a random UUID.
		assertTrue(calls.get(1), calls.get(1).matches("login 0 \\{\"uid\":\\d+,\"session\":\"[-0-9a-f]{36}\"\\}"));
		assertEquals("logout 0 success", calls.get(2));
	}

	@Test
	public void answerCodesPickTheCallback() {
		HashMap<String, String> order = new HashMap<>(Map.of("price", "1"));
		// Nine sends leave six entries. Of the three pay codes only two report, so one ends
		// silently. Real-name answers 1 and 2 both report "init 0 0". Two of the three login codes
		// report "login 1 fail". Exit code 0 reports no logout.
		for (int code : new int[] {0, -18004, -1}) {
			MiCommplatform.payCode = code;
			send(CHANNEL_PAY, 0, order);
		}
		for (int code : new int[] {1, 2}) {
			MiCommplatform.realNameCode = code;
			send(CHANNEL_INIT, 0, null);
		}
		for (int code : new int[] {-102, -12, -1}) {
			MiCommplatform.loginCode = code;
			send(CHANNEL_LOGIN, 0, null);
		}
		MiCommplatform.exitCode = 0;
		send(CHANNEL_LOGOUT, 0, null);
		assertEquals(List.of("pay success", "pay fail", "init 0 0", "init 0 0", "login 1 fail", "login 1 fail"), calls);
	}

	@Test
	public void logoutWithNoActivityDoesNothing() {
		// Later tests get mActivity back, because each test instance's setupActivity sets it again
		// in onCreate.
		Cocos2dxActivity.mActivity = null;
		assertEquals(List.of(), send(CHANNEL_LOGOUT, 0, null));
	}
}
