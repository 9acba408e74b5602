/*
 * Re-enables paging on the thread screen's ViewPager each time a touch reaches a view this
 * listener is set on, reaching the pager through adapter.activity.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.MotionEvent;
import android.view.View;

// 事件： 触屏刷新
class ThreadInfoItemTouchListener implements View.OnTouchListener {

	final ThreadInfoAdapter adapter;
	final ThreadInfoActivity activity;

	ThreadInfoItemTouchListener(ThreadInfoAdapter adapter,
			ThreadInfoActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	/**
	 * Flags the reply list as touched. It returns false so the touch is not consumed and the
	 * item's click still fires.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch event sets this again, and nothing here ever turns paging off.
		adapter.activity.viewPager.setPagingEnabled(true);
		return false;
	}

}
