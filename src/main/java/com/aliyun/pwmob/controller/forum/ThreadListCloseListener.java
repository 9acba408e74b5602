/*
 * Closes the thread list screen by finishing the activity when the bound view is clicked.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

// 事件： 关闭页面
class ThreadListCloseListener implements View.OnClickListener {

	final ThreadListIndexActivity activity;

	ThreadListCloseListener(ThreadListIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
