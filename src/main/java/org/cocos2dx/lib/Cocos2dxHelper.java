/*
 * Declares the native entry points Java calls to hand payment and channel results back to the
 * engine; the init, login and logout callbacks also carry an int code.
 */
package org.cocos2dx.lib;

/** The callbacks into the engine's native side. */
public class Cocos2dxHelper {
	public static native void nativeweixinpaycallback(String result);
	public static native void nativealipaycallback(String result);
	public static native void nativechannelpaycallback(String result);
	public static native void nativechannelinitcallback(int code, String result);
	public static native void nativechannellogincallback(int code, String result);
	public static native void nativechannellogoutcallback(int code, String result);
}
