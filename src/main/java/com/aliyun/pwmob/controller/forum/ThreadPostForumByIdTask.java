/*
 * Fetches one forum by fid off the main thread and puts its name on the post screen's forum
 * button. prepare shows the loading overlay. runInBackground stores the fetched forum in
 * activity.selectedForum. onResult sets the button text, falling back to the select-forum hint
 * when the load fails or no usable forum came back.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

// ////////////////////////////////////////异步任务定义////////////////////////////////////////////////

// 异步任务： 根据版块id加载版块信息
class ThreadPostForumByIdTask extends AsyncViewTask {

	final ThreadPostActivity activity;
	final int fid;

	ThreadPostForumByIdTask(ThreadPostActivity activity, View[] views,
			int fid) {
		super(views);
		this.activity = activity;
		this.fid = fid;
	}

	@Override
	public Object runInBackground() {
		// Written on the background thread and read in onResult. The return value is not used.
		activity.selectedForum = ForumApi.getForum(fid);
		return null;
	}

	@Override
	public void onResult(boolean succeed, Object result) {
		// The overlay is hidden on both outcomes, so the one shown in prepare never stays up.
		activity.hideLoading();
		if (succeed) {
			// Only a forum with fid > 0 shows its name. Otherwise the button falls back to the
			// select-forum hint.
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
