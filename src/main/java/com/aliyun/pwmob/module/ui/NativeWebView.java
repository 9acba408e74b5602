/*
 * A WebView subclass for the in-app browser screens that keeps the two standard constructors, one
 * for code and one for layout inflation, and adds no behaviour of its own.
 */
package com.aliyun.pwmob.module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of the in-app browser screens.
 */
public class NativeWebView extends WebView {

	public NativeWebView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this constructor with the XML attributes.
	 */
	public NativeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
