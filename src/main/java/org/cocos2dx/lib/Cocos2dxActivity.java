/*
 * On creation, publishes itself and a new Cocos2dxChannelHandler through static fields, so both
 * stay null until onCreate runs, and shows the download layout.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import cn.bookse.ShengJi.mi.R;

public class Cocos2dxActivity extends Activity {
	public static Cocos2dxActivity mActivity = null;
	// The engine sends its channel jobs here as Messages.
	public static Cocos2dxHandler mHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.bp_download);
		mHandler = new Cocos2dxChannelHandler();
	}
}
