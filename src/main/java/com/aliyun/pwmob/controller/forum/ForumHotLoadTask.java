/*
 * Fetches a list of forums in the background and inserts the given forum as the first group of the
 * activity's adapter. That forum carries the list as its children and gets a title chosen by the
 * list's source. runInBackground picks favorite forums for a logged-in user in normal mode and
 * falls back to common forums when that list is empty. onResult does the insertion on the main
 * thread.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.AppState;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.Forum;
import unnamed.ForumApi;

class ForumHotLoadTask extends AsyncViewTask {
	final ForumListActivity activity;
	final Forum forum;

	ForumHotLoadTask(ForumListActivity activity, View[] relatedViews, Forum forum) {
		super(relatedViews);
		this.activity = activity;
		this.forum = forum;
	}

	@Override
	public void onResult(boolean success, Object o) {
		handleResult(success, (List<Forum>) o);
	}

	public void handleResult(boolean success, List<Forum> result) {
		if (success) {
			synchronized (activity.adapter) {
				if (result != null && result.size() > 0) {
					forum.setChildren(result);
					// Index 0 places this group before any groups already in the list.
					activity.adapter.groups.add(0, forum);
					activity.adapter.notifyDataSetChanged();
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
		activity.dismissProgress();
	}

	@Override
	public List<Forum> runInBackground() throws JSONException {
		List<Forum> list = null;
		// In favor or select mode, or when AppState.currentUser is null, only common forums are
		// fetched.
		if (activity.favorMode || activity.selectMode || null == AppState.currentUser) {
			list = ForumApi.getCommonForums();
			if (list != null && list.size() > 0) {
				forum.setName("热门版块");
			}
		} else {
			if (AppState.currentUser != null) {
				list = ForumApi.getFavoriteForums();
			}
			if (null == list || list.size() <= 0) {
				list = ForumApi.getCommonForums();
				forum.setName("热门版块");
			} else {
				forum.setName("收藏版块");
			}
		}
		return list;
	}

}
