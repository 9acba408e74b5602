/*
 * Pages through topics twenty at a time. prepare resets page to 1 for a refresh or pull-refresh,
 * and runInBackground fetches that page. handleResult, on the main thread, replaces or appends the
 * adapter items and advances page only after a full page. It then closes whichever indicator the
 * load type opened.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.RefreshAction;

class TopicLoadTask extends AsyncViewTask {

	final TopicListActivity activity;

	final RefreshAction loadType;

	TopicLoadTask(TopicListActivity activity, View[] relatedViews, RefreshAction loadType) {
		super(relatedViews);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onResult(boolean success, Object o) {
		handleResult(success, (List<String>) o);
	}

	public void handleResult(boolean success, List<String> result) {
		if (success) {
			// items changes here, on the main thread, just before the adapter is notified.
			if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
				activity.adapter.items = result;
			} else {
				// A down load appends to the existing list, so an earlier refresh must already
				// have set items.
				activity.adapter.items.addAll(result);
			}
			activity.adapter.notifyDataSetChanged();
			// A full page of 20 means more may follow, so page moves on, for example from 2 to 3.
			// From 1 to 19 topics ends paging, and 0 shows the empty text.
			if (result.size() >= 20) {
				activity.page = activity.page + 1;
				activity.listView.setHasMore(true);
			} else if (result.size() > 0) {
				activity.listView.setHasMore(false);
			} else {
				activity.listView.resetFooter();
				activity.listView.showEmptyText("无可用话题");
			}
		}
		if (loadType == RefreshAction.pullrefresh) {
			activity.listView.onRefreshComplete();
		} else if (loadType == RefreshAction.refresh) {
			activity.dismissProgress();
		} else if (loadType == RefreshAction.down) {
			activity.listView.onLoadMoreComplete();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void prepare() {
		if (loadType == RefreshAction.refresh) {
			activity.page = 1;
			activity.showProgress();
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.page = 1;
		}
	}

	@Override
	public List<String> runInBackground() throws JSONException {
		return ForumApi.getTopics(activity.page, 20);
	}

}
