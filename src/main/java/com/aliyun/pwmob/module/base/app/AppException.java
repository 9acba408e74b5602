/*
 * Unchecked, so it needs no throws clause. handle shows getMessage() as a long Toast and, like any
 * Toast, should be called on the UI thread.
 */
package com.aliyun.pwmob.module.base.app;

import android.content.Context;
import android.widget.Toast;

/**
 * An error the app knows how to show: handle(Context) tells the user about it.
 */
public class AppException extends RuntimeException {

	public AppException() {
	}

	public AppException(String message) {
		super(message);
	}

	public void handle(Context context) {
		Toast.makeText(context, getMessage(), Toast.LENGTH_LONG).show();
	}
}
