/*
 * Channel-specific overrides of Cocos2dxHandler for a build that pays through HeepayPlugin and
 * MiCommplatform. Most methods take a Message, run the matching SDK call on
 * Cocos2dxActivity.mActivity, and report the outcome back through a Cocos2dxHelper native
 * callback. The native WeChat and ali payment paths answer fail at once instead.
 * so_update_progress updates the download widgets from the message's arg1 and obj.
 */
package org.cocos2dx.lib;

import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bookse.ShengJi.mi.R;

import com.heepay.plugin.api.HeepayPlugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;

public class Cocos2dxChannelHandler extends Cocos2dxHandler {
	@Override
	public int method_ali_pay(){
		return 6;
	}
	
	@Override
	public int method_wechat_pay() {
		return 14;
	}
	
	/**
	 * Native WeChat payment is not offered here: the callback reports fail without contacting any
	 * payment SDK.
	 */
	@Override
	public void weixin_pay_native(Message msg) {
		Cocos2dxHelper.nativeweixinpaycallback("fail");
	}

	/**
	 * msg.obj must be a String, which HeepayPlugin.pay receives as it is, together with the
	 * activity.
	 */
	@Override
	public void weixin_pay_heepay(Message msg) {
		HeepayPlugin.pay(Cocos2dxActivity.mActivity, (String)(msg.obj));
	}
	
	@Override
	public void ali_pay_native(Message msg) {
		Cocos2dxHelper.nativealipaycallback("fail");
	}
	
	@Override
	public void ali_pay_heepay(Message msg) {
		HeepayPlugin.pay(Cocos2dxActivity.mActivity, (String)(msg.obj));
	}

	@Override
	public void channel_pay(Message msg){
		// msg.obj must be a HashMap holding orderid and price. A missing or non-numeric price
		// makes parseInt throw before the try block, so no payment starts.
		HashMap<String,String> params = (HashMap<String,String>)msg.obj;
		String str_order_id = params.get("orderid");
		String str_price = params.get("price");
		
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(str_order_id);
		miBuyInfo.setCpUserInfo("gamestudio");
		// The price string becomes the integer amount; for example, "600" gives 600.
		miBuyInfo.setAmount(Integer.parseInt(str_price));
		try{
			MiCommplatform.getInstance().miUniPay(Cocos2dxActivity.mActivity, miBuyInfo, new OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					// Code 0 reports success, and codes -18004 and -18003 report fail; any other
					// code sends no callback.
					if (code == 0){
						Cocos2dxHelper.nativechannelpaycallback("success");
					}else if (code == -18004){
						Cocos2dxHelper.nativechannelpaycallback("fail");
					}else if (code == -18003){
						Cocos2dxHelper.nativechannelpaycallback("fail");
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void channel_init(Message msg){
		// All three outcomes answer with status 0; the data string is "2" on success and "0" when
		// the progress closes or the check fails.
		MiCommplatform.getInstance().realNameVerify(Cocos2dxActivity.mActivity, new OnRealNameVerifyProcessListener() {
			@Override
			public void onSuccess() {
				Cocos2dxHelper.nativechannelinitcallback(0,"2");
			}
			
			@Override
            public void closeProgress() {
				Cocos2dxHelper.nativechannelinitcallback(0,"0");
            }
			
			@Override
            public void onFailure() {
				Cocos2dxHelper.nativechannelinitcallback(0,"0");
            }
		});
	}

	@Override
	public void channel_login(Message msg){
		MiCommplatform.getInstance().miLogin(Cocos2dxActivity.mActivity, new OnLoginProcessListener() {
            @Override 
            public void finishLoginProcess(int code, MiAccountInfo info) {
            	// Code 0 sends status 0 with a text holding the uid and session id, for example
            	// uid 123 and session abc give {"uid":123,"session":"abc"}. Codes -102 and -12
            	// send status 1 with fail, and other codes send nothing.
            	if (code == 0){
            		String uid = info.getUid();
            		String session = info.getSessionId();
            		String str_data = String.format("{\"uid\":%s,\"session\":\"%s\"}", uid,session);
            		Cocos2dxHelper.nativechannellogincallback(0,str_data);
                }else if (code == -102){
                	Cocos2dxHelper.nativechannellogincallback(1,"fail");
                }else if (code == -12){
                	Cocos2dxHelper.nativechannellogincallback(1,"fail");
                }
            }
        });
	}

	@Override
	public void channel_logout(Message msg){
		// Without an activity nothing happens and no logout callback is sent.
		if ( Cocos2dxActivity.mActivity!=null ) {
            MiCommplatform.getInstance().miAppExit(Cocos2dxActivity.mActivity, new OnExitListner() {
				@Override
				public void onExit(int code) {
					// Only code 10001 produces the logout callback.
					if (code == 10001) {
						Cocos2dxHelper.nativechannellogoutcallback(0,"success");
					}
				}

            });
        }
	}

	@Override
	public void so_update_progress(Message msg){
		// Each widget is looked up on every call and updated only if the activity's layout
		// contains it. arg1 sets the progress, and msg.obj must be the label String.
		if ( Cocos2dxActivity.mActivity!=null ) {
			ProgressBar the_progressbar = Cocos2dxActivity.mActivity.findViewById(R.id.bp_download_progress);
			if(the_progressbar!=null){
				the_progressbar.setProgress(msg.arg1);
			}

			TextView the_textview = Cocos2dxActivity.mActivity.findViewById(R.id.bp_download_text);
			if(the_textview!=null){
				the_textview.setText((String)(msg.obj));
			}
		}
	}
}
