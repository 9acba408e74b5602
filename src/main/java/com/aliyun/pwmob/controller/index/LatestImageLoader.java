/*
 * Loads image threads for LatestImageActivity in pages of 20, starting after activity.lastId.
 * prepare resets lastId to 0 for both refresh kinds, and a full refresh also shows progress and
 * the cached list. runInBackground fetches a page, drops entries with id 0 and caches the result
 * of replacing loads. onLoadComplete replaces or appends the adapter's items, moves lastId to the
 * page's last entry when more may exist, and ends the indicator.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

import org.json.JSONException;

import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.AsyncViewTask;
import unnamed.OffsetArrayList;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

class LatestImageLoader extends AsyncViewTask {
	final RefreshAction loadType;
	/**
	 * Holds the raw page size before id-0 entries are removed, so a page of 20 still counts as
	 * full even when some entries are dropped.
	 */
	int fetchedCount=0;
	final LatestImageActivity activity;
	LatestImageLoader(LatestImageActivity activity,View[] views, RefreshAction loadType) {
		super(views);
		this.activity=activity;
		this.loadType = loadType;
	}

	public void onResult(boolean ok, Object result) {
		onLoadComplete(ok,(OffsetArrayList)result);
	}

	public synchronized void onLoadComplete(boolean ok, OffsetArrayList results) {
		if (ok) {
			// Replacing loads swap the list. Load-more appends to the current list.
			if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
				activity.adapter.items = results;
			} else {
				activity.adapter.items.addAll(results);
			}
			activity.adapter.notifyDataSetChanged();
			int count = activity.adapter.items.size();
			if (count == 0) {
				activity.listView.showEmptyText(activity.getResources().getString(R.string.nodata));
			} else if (fetchedCount < 20||count==results.getOffset()) {
				activity.listView.setHasMore(false);
			} else {
				// The next load-more fetches entries that come after this id.
				activity.lastId = ((ThreadInfo) results.get(results.size()-1)).getId();
				activity.listView.setHasMore(true);
			}
		}

		// Runs whether or not the load succeeded, so the indicator is always ended.
		if (loadType == RefreshAction.refresh) {
			activity.dismissProgress();
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.listView.onRefreshComplete();
		} else if (loadType == RefreshAction.down) {
			activity.listView.onLoadMoreComplete();
		}

	}

	public void prepare() {
		super.prepare();
		if (loadType == RefreshAction.refresh) {
			activity.showProgress();
			activity.lastId = 0;
			activity.adapter.items = (ArrayList) CacheUtil.readCache("LatestImages");			
			activity.adapter.notifyDataSetChanged();
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.lastId = 0;
			
		}
	}




	public OffsetArrayList runInBackground() throws JSONException {
		
		OffsetArrayList threads = ForumApi.getLatestImgThreads(activity.lastId, 20, 65);
		fetchedCount=threads.size();
		
		// drop entries that have no id
		for(int i=0;i<threads.size();){
			if(((ThreadInfo) threads.get(i)).getId()==0){
				threads.remove(i);
			}else{
				
				// The index advances only when nothing was removed, because a removal shifts the
				// next entry into index i.
				i++;
			}
		}
		
		// Replacing loads cache the list. The adapter takes it on the UI thread, in onLoadComplete.
		if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
			CacheUtil.writeCache(threads,"LatestImages");
		}
		
		return threads;
	}
}
