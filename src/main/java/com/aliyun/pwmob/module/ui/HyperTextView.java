/*
 * Declares only the two standard constructors, one for creation from code and one for inflation
 * from layout XML. Everything else comes from TextView.
 */
package com.aliyun.pwmob.module.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that shows post HTML rendered by HtmlParser with a HyperTextRenderer (images, quotes,
 * links); taps on its spans go through ClickableMovementMethod.
 */
public class HyperTextView extends TextView {

	public HyperTextView(Context context) {
		super(context);
	}

	public HyperTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
