// Stand-in for the Xiaomi game SDK's sign-in and billing service, which no registry serves.
// Each call answers through its listener at once: pay unpaid, login with a local account,
// real-name check passed, exit confirmed. Tests may set other answer codes.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Process;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	public static int payCode = -18003, loginCode = 0, exitCode = 10001;
	/** 0 passes the check, 1 closes it, any other fails it. */
	public static int realNameCode = 0;
	public static MiBuyInfo lastBuyInfo;
	private static final MiCommplatform instance = new MiCommplatform();

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		lastBuyInfo = info;
		listener.finishPayProcess(payCode);
	}

	public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
		if (realNameCode == 0) listener.onSuccess();
		else if (realNameCode == 1) listener.closeProgress();
		else listener.onFailure();
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, new MiAccountInfo(String.valueOf(Process.myUid()), UUID.randomUUID().toString()));
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(exitCode);
	}
}
