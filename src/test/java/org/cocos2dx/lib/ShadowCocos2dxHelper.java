/*
 * Replaces each native callback with a static method that appends the callback's short name and
 * its arguments, joined by spaces, to one shared list. Tests can then compare plain strings such
 * as "init 0 2" in the order they arrived. The list is static and nothing here clears it, so its
 * users must.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the engine's native side: records each callback with its arguments. */
@Implements(Cocos2dxHelper.class)
public class ShadowCocos2dxHelper {
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	public static void nativeweixinpaycallback(String result) { calls.add("weixinpay " + result); }

	@Implementation
	public static void nativealipaycallback(String result) { calls.add("alipay " + result); }

	@Implementation
	public static void nativechannelpaycallback(String result) { calls.add("pay " + result); }

	@Implementation
	public static void nativechannelinitcallback(int code, String result) { calls.add("init " + code + " " + result); }

	@Implementation
	public static void nativechannellogincallback(int code, String result) { calls.add("login " + code + " " + result); }

	@Implementation
	public static void nativechannellogoutcallback(int code, String result) { calls.add("logout " + code + " " + result); }
}
