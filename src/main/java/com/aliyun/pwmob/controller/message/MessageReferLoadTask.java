/*
 * Loads one page of 20 threads from ForumApi.getAtThreads for MessageReferListActivity. Calls run
 * in order: prepare, then the background fetch, then onResult, which calls onLoaded and always
 * hides the loading indicator. The task shares lastId, hasMore and the adapter's items with the
 * activity. Refresh results are cached under the user's key plus "referme". Unlike the mail load,
 * it sends no broadcast.
 */
package com.aliyun.pwmob.controller.message;

import android.view.View;

import com.aliyun.pwmob.AppState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

class MessageReferLoadTask extends AsyncViewTask {
	final MessageReferListActivity activity;
	final RefreshAction loadType;
	
	MessageReferLoadTask(MessageReferListActivity activity, View[] views, RefreshAction loadType) {
		super(views);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onResult(boolean success, Object result) {
		deliverResult(success, (List) result);
	}	
	
	public void deliverResult(boolean success, List result) {
		if (success) {
			activity.onLoaded(loadType, result);
		}
		activity.hideLoading();
	}

	@Override
	public void prepare() {
		// When the list is empty, the cached first page is shown first and paging is set from it.
		if (activity.adapter.items == null || activity.adapter.items.size() <= 0) {
			activity.adapter.items = (ArrayList<ThreadInfo>) CacheUtil.readCache(AppState.currentUser.getUserKey() + "referme");
			activity.updateLastId();
			activity.onLoaded(loadType, activity.adapter.items);
			activity.adapter.notifyDataSetChanged();
		}
		activity.hasMore = false;
		// Both refresh types restart from lastId 0; only refresh shows the loading indicator.
		if (loadType == RefreshAction.refresh) {
			activity.lastId = 0;
			activity.showLoading();
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.lastId = 0;
		}
	}

	@Override
	public List runInBackground() throws JSONException {
		ArrayList<ThreadInfo> threads = ForumApi.getAtThreads(activity.lastId, 20);
		// Only refresh results are cached, so a load-more page never replaces the cached first
		// page.
		if ((loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) && threads != null) {
			CacheUtil.writeCache(threads, AppState.currentUser.getUserKey() + "referme");
		}
		return threads;
	}
	
}
