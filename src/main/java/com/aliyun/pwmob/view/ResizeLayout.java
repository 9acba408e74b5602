/*
 * A LinearLayout that passes every size change on to a BoundsChangeListener.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that reports its size changes (e.g. the soft keyboard opening or closing) to a
 * BoundsChangeListener as (width, height, old width, old height).
 */
public class ResizeLayout extends LinearLayout {

	private BoundsChangeListener boundsListener;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBoundsChangedListener(BoundsChangeListener listener) {
		this.boundsListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The listener is called after the superclass has handled the change. A null listener is
		// skipped. On the first layout, Android passes an old size of 0 × 0.
		super.onSizeChanged(w, h, oldw, oldh);
		if (boundsListener != null) {
			boundsListener.onBoundsChanged(w, h, oldw, oldh);
		}
	}
}
