/*
 * Loads the full forum list in the background, caches a non-empty result under the key ForumList,
 * and appends it to the adapter's groups on the main thread. Progress is shown only for a plain
 * refresh. The pull-to-refresh indicator and the progress display are both closed whether or not
 * the load succeeded.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.Forum;
import unnamed.ForumApi;
import unnamed.RefreshAction;

class ForumLoadTask extends AsyncViewTask {
	final ForumListActivity activity;
	final RefreshAction loadType;

	ForumLoadTask(ForumListActivity activity, View[] relatedViews, RefreshAction loadType) {
		super(relatedViews);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onResult(boolean success, Object o) {
		handleResult(success, (List<Forum>) o);
	}

	public void handleResult(boolean success, List<Forum> result) {
		if (success) {
			synchronized (activity.adapter) {
				if (result != null && result.size() > 0) {
					// Appends after any groups already present, such as one inserted at index 0 by
					// ForumHotLoadTask.
					activity.adapter.groups.addAll(result);
					activity.adapter.notifyDataSetChanged();
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
		activity.forumList.onRefreshComplete();
		activity.dismissProgress();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void prepare() {
		if (loadType == RefreshAction.refresh) {
			activity.showProgress();
		}
	}

	@Override
	public List<Forum> runInBackground() throws JSONException {
		List<Forum> result = ForumApi.getAllForums();
		if (result != null && result.size() > 0) {
			// 写入缓存
			CacheUtil.writeCache(result, "ForumList");
		}
		return result;
	}
}
