/*
 * Routes each Message by its what code to one hook per payment, channel or progress job. Every
 * hook here is empty and both method_ queries return 0, so nothing happens unless a subclass
 * overrides them; a what outside 1 to 9 matches no case and is ignored.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Message;

public class Cocos2dxHandler extends Handler {
	public static final int WEIXIN_PAY_NATIVE = 1;
	public static final int WEIXIN_PAY_HEEPAY = 2;
	public static final int ALI_PAY_NATIVE = 3;
	public static final int ALI_PAY_HEEPAY = 4;
	public static final int CHANNEL_PAY = 5;
	public static final int CHANNEL_INIT = 6;
	public static final int CHANNEL_LOGIN = 7;
	public static final int CHANNEL_LOGOUT = 8;
	public static final int SO_UPDATE_PROGRESS = 9;

	/**
	 * These return 0 here, so a caller sees any other route code only through an override.
	 */
	public int method_ali_pay(){ return 0; }
	public int method_wechat_pay(){ return 0; }
	public void weixin_pay_native(Message msg){}
	public void weixin_pay_heepay(Message msg){}
	public void ali_pay_native(Message msg){}
	public void ali_pay_heepay(Message msg){}
	public void channel_pay(Message msg){}
	public void channel_init(Message msg){}
	public void channel_login(Message msg){}
	public void channel_logout(Message msg){}
	public void so_update_progress(Message msg){}

	@Override
	public void handleMessage(Message msg) {
		// Runs on the thread whose Looper this Handler was built on; the instance made in
		// Cocos2dxActivity.onCreate is built on the main thread.
		switch (msg.what) {
		case WEIXIN_PAY_NATIVE: weixin_pay_native(msg); break;
		case WEIXIN_PAY_HEEPAY: weixin_pay_heepay(msg); break;
		case ALI_PAY_NATIVE: ali_pay_native(msg); break;
		case ALI_PAY_HEEPAY: ali_pay_heepay(msg); break;
		case CHANNEL_PAY: channel_pay(msg); break;
		case CHANNEL_INIT: channel_init(msg); break;
		case CHANNEL_LOGIN: channel_login(msg); break;
		case CHANNEL_LOGOUT: channel_logout(msg); break;
		case SO_UPDATE_PROGRESS: so_update_progress(msg); break;
		}
	}
}
