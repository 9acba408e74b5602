/*
 * A ViewPager whose swipe interception is off by default and is turned off again at each new
 * touch. Down events always reach ViewPager so it records the touch start; later events are
 * intercepted only if setPagingEnabled(true) was called after that down.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.aliyun.pwmob.module.ui.imagezoom.viewpager.PagingControl;

/**
 * A {@link ViewPager} which can be locked. This is a small modification to
 * ViewPager.
 */
public class ThreadInfoViewPage extends ViewPager implements PagingControl {

	private boolean pagingEnabled = false;

	public ThreadInfoViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThreadInfoViewPage(Context context) {
		super(context);
	}

	@Override
	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN || this.pagingEnabled) {
			if (action == MotionEvent.ACTION_DOWN) {
				this.pagingEnabled = false;
			}

			return super.onInterceptTouchEvent(ev);
		}

		return false;
	}
}
