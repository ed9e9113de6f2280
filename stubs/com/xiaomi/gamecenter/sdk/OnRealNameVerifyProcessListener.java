// Stand-in for the Xiaomi game SDK's real-name check listener (see MiCommplatform).
package com.xiaomi.gamecenter.sdk;

public interface OnRealNameVerifyProcessListener {
	void onSuccess();
	void closeProgress();
	void onFailure();
}
