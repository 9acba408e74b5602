package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.AppState;

// 事件： 隐藏新帖未更新提醒
class ThreadListDismissListener implements View.OnClickListener {

	final ThreadListIndexActivity activity;

	ThreadListDismissListener(ThreadListIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Resets the shared AppState.threadListGuide to 0 before hiding the new-thread tip.
		AppState.threadListGuide = 0;
		activity.guideView.setVisibility(View.GONE);
	}
}
