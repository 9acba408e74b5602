/*
 * Reloads the activity's forum by fid on a worker thread, replacing activity.forum with the
 * fetched object, then shows its name in the subject view and its favorite state in the check box.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

class ForumInfoLoadTask extends AsyncViewTask {
	final TopThreadListActivity activity;

	ForumInfoLoadTask(TopThreadListActivity activity, View... relatedViews) {
		super(relatedViews);
		this.activity = activity;
	}

	@Override
	public Object runInBackground() {
		// 取forum的信息
		activity.forum = ForumApi.getForum(activity.forum.getFid());
		return null;
	}

	@Override
	public void onResult(boolean success, Object o) {
		activity.subjectView.setText(activity.forum.getName());
		activity.favCheckBox.setCheckedState(activity.forum.isFavorite());
	}

}
