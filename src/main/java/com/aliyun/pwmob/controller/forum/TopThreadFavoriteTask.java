/*
 * Adds or removes the activity's forum from favorites in the background. prepare shows progress
 * and flags the latest-thread favorites for refresh. runInBackground discards the API's return
 * value. On success, onResult broadcasts top_change, sets resultCode 101 and flips the forum's
 * favorite flag; on failure it restores the check box.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.index.LatestThreadActivity;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.Forum;
import unnamed.ForumApi;

class TopThreadFavoriteTask extends AsyncViewTask {

	final TopThreadListActivity activity;

	final boolean favorite;

	final Forum forum;

	TopThreadFavoriteTask(TopThreadListActivity activity, View[] relatedViews, boolean favorite, Forum forum) {
		super(relatedViews);
		this.activity = activity;
		this.favorite = favorite;
		this.forum = forum;
	}

	@Override
	public Object runInBackground() throws JSONException {

		if (this.favorite) {
			ForumApi.addFavoriteForum(this.forum.getFid());
		} else {
			ForumApi.deleteFavoriteForum(this.forum.getFid());
		}

		return null;
	}

	@Override
	public void onResult(boolean success, Object o) {
		activity.dismissProgress();
		if (success) {
			// 发送广播
			activity.sendBroadcast(new Intent("top_change"));
			activity.resultCode = 101;
			// Inverts the stored flag; for example, a favorite request on a non-favorite forum
			// leaves it true.
			forum.setFavorite(!forum.isFavorite());
			activity.showToast(favorite ? "收藏成功" : "取消收藏成功");

		} else {
			// On failure the box shows the forum's stored state again and stays usable.
			activity.favCheckBox.setEnabled(true);
			activity.favCheckBox.setCheckedState(forum.isFavorite());
		}
	}

	@Override
	public void prepare() {
		activity.showProgress();
		LatestThreadActivity.favorNeedsRefresh = true;
	}
}
