/*
 * Loads the topped threads for the activity's fid in the background and puts them into the adapter
 * on the main thread. prepare shows progress only for a plain refresh. handleResult replaces the
 * items, shows an empty message for an empty list and finishes the activity on failure. It then
 * closes the progress display or the pull-to-refresh indicator according to the load type.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

class TopThreadLoadTask extends AsyncViewTask {

	final TopThreadListActivity activity;

	final RefreshAction loadType;

	TopThreadLoadTask(TopThreadListActivity activity, View[] relatedViews, RefreshAction loadType) {
		super(relatedViews);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onResult(boolean success, Object o) {
		handleResult(success, (List<ThreadInfo>) o);
	}

	public void handleResult(boolean success, List<ThreadInfo> result) {
		// 读置顶帖
		if (success) {
			activity.dismissProgress();

			if (null != result) {
				activity.adapter.items = result;
				activity.adapter.notifyDataSetChanged();
				if (result.size() > 0) {
					activity.listView.resetFooter();
				} else if (result.size() == 0) {
					activity.listView.setHasMore(false);
					activity.listView.showEmptyText("此版块暂无置顶帖");
				}
			}
		} else {
			// A failed load closes the whole screen rather than showing an error.
			activity.finish();
		}
		// 读置顶帖结束
		if (loadType == RefreshAction.refresh) {
			activity.dismissProgress();
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	public void prepare() {
		if (loadType == RefreshAction.refresh) {
			activity.showProgress();
		}
	}

	@Override
	public List<ThreadInfo> runInBackground() throws JSONException {
		return ForumApi.getToppedThreads(activity.fid);
	}

}
