// Stand-in for the Heepay payment plugin, which no registry serves: it keeps what it was
// handed and pays nothing.
package com.heepay.plugin.api;

import android.app.Activity;

public class HeepayPlugin {
	public static Activity lastActivity;
	public static String lastOrder;

	public static void pay(Activity activity, String order) {
		lastActivity = activity;
		lastOrder = order;
	}
}
