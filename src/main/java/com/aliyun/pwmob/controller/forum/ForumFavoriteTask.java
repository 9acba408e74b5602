/*
 * Adds or removes a forum from the user's favorites in the background and reports the outcome as a
 * toast. prepare sets the shared refresh flag and shows progress. runInBackground then calls the
 * add or delete API by fid. onResult hides progress and changes the forum's favorite flag only
 * when the call succeeded and returned true.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.controller.index.LatestThreadActivity;

import unnamed.AsyncViewTask;
import unnamed.Forum;
import unnamed.ForumApi;

class ForumFavoriteTask extends AsyncViewTask {
	final ForumListActivity activity;

	final boolean favorite;

	final Forum forum;

	ForumFavoriteTask(ForumListActivity activity, View[] relatedViews, boolean favorite, Forum forum) {
		super(relatedViews);
		this.activity = activity;
		this.favorite = favorite;
		this.forum = forum;
	}

	public void onFavoriteResult(boolean success, Boolean result) {
		activity.dismissProgress();
		if (success) {
			// result is unboxed here; a false answer leaves the forum's stored favorite state
			// unchanged.
			if (result) {
				forum.setFavorite(favorite);
				activity.showToast(favorite ? "收藏成功" : "取消收藏成功");
			} else {
				activity.showToast(favorite ? "收藏失败，版块收藏已达上限" : "取消收藏失败");
			}
		} else {
			activity.showToast(favorite ? "收藏失败，版块收藏已达上限" : "取消收藏失败");
		}
	}

	@Override
	public void onResult(boolean success, Object o) {
		onFavoriteResult(success, (Boolean) o);
	}

	@Override
	public void prepare() {
		// Marks the latest-thread favorites for reload before the request is sent.
		LatestThreadActivity.favorNeedsRefresh = true;
		activity.showProgress();
	}

	@Override
	public Boolean runInBackground() {
		boolean done = false;
		try {
			if (favorite) {
				done = ForumApi.addFavoriteForum(forum.getFid());
			} else {
				done = ForumApi.deleteFavoriteForum(forum.getFid());
			}
		} catch (Exception e) {
			setError(e);
			return false;
		}

		return done;
	}
}
