/*
 * Session end logs at info level and error reports at warning level.
 */
package com.cnzz.mobile.android.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's MobileProbe, which can't be had here. It sends nothing: it logs
 * the two calls the app makes (session end at exit, and an error report) so that a run shows them.
 */
public class MobileProbe {
	private static final String TAG = "MobileProbe";

	/** The app is exiting: the real SDK closes its session here. */
	public static void a(Context context) {
		Log.i(TAG, "session end: " + context.getPackageName());
	}

	/** An error report the real SDK would upload. */
	public static void a(Context context, String report) {
		Log.w(TAG, "error report from " + context.getPackageName() + ": " + report);
	}
}
