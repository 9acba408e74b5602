/*
 * Loads the default forum in the background for the post screen and shows its name on the forum
 * button. If no usable forum is loaded, the button shows the select-forum hint. The loading
 * indicator is shown in prepare and hidden when the result arrives.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

// 异步任务： 加载默认版块信息
class ThreadPostDefaultForumTask extends AsyncViewTask {

	final ThreadPostActivity activity;

	ThreadPostDefaultForumTask(ThreadPostActivity activity, View... views) {
		super(views);
		this.activity = activity;
	}

	@Override
	public Object runInBackground() {
		// Same contract as ThreadPostForumByIdTask: selectedForum is set here and checked for
		// fid > 0 in onResult.
		activity.selectedForum = ForumApi.getDefaultForum();
		return null;
	}

	@Override
	public void onResult(boolean succeed, Object result) {
		// Loading is hidden whether or not the task succeeded.
		activity.hideLoading();
		if (succeed) {
			// A null forum or a fid of 0 or less counts as no default, so the select hint is shown
			// instead.
			if (activity.selectedForum != null && activity.selectedForum.getFid() > 0) {
				activity.selectForumButton.setText(activity.selectedForum.getName());
			} else {
				activity.selectForumButton.setText(R.string.hint_select_forum);
			}
		} else {
			activity.selectForumButton.setText(R.string.hint_select_forum);
		}
	}

	@Override
	public void prepare() {
		activity.showLoading();
	}
}
