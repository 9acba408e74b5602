/*
 * Loads the focus thread list in pages of 10 for FocusActivity's adapter. prepare runs first: both
 * refresh kinds reset page to 1, and a full refresh also shows progress and the cached list.
 * runInBackground fetches activity.page and caches the result of replacing loads. onResult hands
 * the list to onLoadComplete, which replaces or appends the adapter's items, decides whether more
 * pages exist and advances page, then ends the indicator that the load type started.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.OffsetArrayList;
import unnamed.RefreshAction;

class FocusThreadLoader extends AsyncViewTask {
	final RefreshAction loadType;
	final FocusActivity activity;

	FocusThreadLoader(FocusActivity activity, View[] views, RefreshAction loadType) {
		super(views);
		this.activity = activity;
		this.loadType = loadType;
	}

	public synchronized void onLoadComplete(boolean success, OffsetArrayList threads) {
		if (success) {
			if (activity.adapter.items == null) {
				activity.adapter.items = new ArrayList();
			}

			synchronized (activity.adapter.items) {

				// Both refresh kinds start again from page 1, so their result replaces the list.
				// Any other load type appends to it.
				if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
					activity.adapter.items = threads;
				} else {
					activity.adapter.items.addAll(threads);
				}
				activity.adapter.notifyDataSetChanged();
			}
			int fetchedCount = threads.size();
			int count = activity.adapter.items.size();

			if (count == 0) {
				activity.listView.resetFooter();
				activity.listView.showEmptyText(activity.getResources().getString(R.string.nodata));
			} else if ((fetchedCount<0 || fetchedCount >= 10) && count != threads.getOffset()) {
				activity.page++;
				activity.listView.setHasMore(true);
			} else {
				activity.listView.setHasMore(false);
			}

		}
		// This runs even when the load failed, so the progress or refresh indicator always ends.
		if (loadType == RefreshAction.refresh) {
			activity.dismissProgress();
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.listView.onRefreshComplete();
		} else if (loadType == RefreshAction.down) {
			activity.listView.onLoadMoreComplete();
		}
	}

	@Override
	public void onResult(boolean ok, Object result) {
		onLoadComplete(ok, (OffsetArrayList) result);
	}

	public void prepare() {

		if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
			if (loadType == RefreshAction.refresh){
				activity.showProgress();
				// Shows the list cached under the same key that runInBackground writes, until the
				// fetch completes.
				activity.adapter.items = (OffsetArrayList) CacheUtil.readCache("FocusThreadList");
				activity.adapter.notifyDataSetChanged();				
			}

			activity.page = 1;

		}

	}

	public OffsetArrayList runInBackground() throws JSONException {
		OffsetArrayList result = ForumApi.getFocusThreads(activity.page, 10);
		if (RefreshAction.refresh == loadType || RefreshAction.pullrefresh == loadType) {
			CacheUtil.writeCache(result,"FocusThreadList");	
		}
		return result;
	}
}
