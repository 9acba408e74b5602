/*
 * Shows a toast for each exception passed to onError and renders the stack trace into a string. On
 * SDK 8 and above it wraps that string with PwmobApp.buildErrorReport and passes it to
 * MobileProbe.a, then logs it.
 */
package com.aliyun.pwmob;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.cnzz.mobile.android.sdk.MobileProbe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import unnamed.ErrorListener;

class ErrorReporter implements ErrorListener {

	final PwmobApp app;

	ErrorReporter(PwmobApp app) {
		this.app = app;
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(this.app, "哎呀,不小心出错啦!", Toast.LENGTH_LONG).show();
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(bas);
		e.printStackTrace(ps);
		// Build.VERSION.SDK is a string, so it is parsed to compare the API level; below 8 nothing
		// is reported.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 8)
			MobileProbe.a(this.app, PwmobApp.buildErrorReport(new String(bas.toByteArray())));
		Log.e("", "", e);
		try {
			ps.close();
			bas.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
}
