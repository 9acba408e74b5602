/*
 * Lets each tab header switch the thread list pager to the tab index given at construction.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

// 事件： 点击顶端页签
public class ThreadListTabClickListener implements View.OnClickListener {

	final ThreadListIndexActivity activity;

	// 页面索引
	private int tabIndex = 0;

	public ThreadListTabClickListener(ThreadListIndexActivity activity,
			int tabIndex) {
		this.activity = activity;
		// Fixed for the life of the listener; one instance is made per tab.
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		// 跳转到tab
		activity.viewPager.setCurrentItem(tabIndex);
	}

}
