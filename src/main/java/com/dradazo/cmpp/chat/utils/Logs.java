/*
 * Thin wrappers over android.util.Log that use the class's toString as the tag, for example "class
 * com.dradazo.cmpp.chat.utils.XmppRunnable". The level constants match Log's priority values but
 * are not used by these methods.
 */
package com.dradazo.cmpp.chat.utils;

import android.util.Log;

public class Logs {

	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;

	public static void v(Class mClass, String msg) {
		Log.v(mClass.toString(), msg);
	}

	public static void d(Class mClass, String msg) {
		Log.d(mClass.toString(), msg);
	}

	public static void i(Class mClass, String msg) {
		Log.i(mClass.toString(), msg);
	}

	public static void w(Class mClass, String msg) {
		Log.w(mClass.toString(), msg);
	}

	public static void e(Class mClass, String msg) {
		Log.e(mClass.toString(), msg);
	}

}
