package com.aliyun.pwmob.controller.index;

import android.view.Gravity;
import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

/**
 * Loads 20 threads at a time for the current tab, each tab with its own cursor in lastIds.
 * Replacing loads swap and cache that tab's list; load-more appends to it.
 */
class LatestThreadLoader extends AsyncViewTask {
	/**
	 * Total size of the tab's list after the fetch, set in applyList. 0 means the tab has
	 * nothing at all.
	 */
	private int totalCount = 0;
	final RefreshAction loadType;
	final LatestThreadActivity activity;
	LatestThreadLoader(LatestThreadActivity activity,View[] views, RefreshAction loadType) {
		super(views);
		this.activity=activity;
		this.loadType = loadType;
	}

	public void onResult(boolean ok, Object result) {
		this.onLoadComplete(ok, (List)result);
			
	}

	@SuppressWarnings("unchecked")
	public synchronized void onLoadComplete(boolean ok, List results) {
			if(ok){
			applyList(results);
			activity.listView.setVisibility(View.VISIBLE);
			activity.tipView.setVisibility(View.GONE);
			activity.addButton.setVisibility(View.GONE);
			activity.addButton.setGravity(Gravity.CENTER);
			activity.adapter.notifyDataSetChanged();
			int count = results.size();
			// Empty state: tab 0 shows text inside the list. Tabs 1 and 2 hide the list and show a
			// tip image, and only tab 1 also shows the add button.
			if(totalCount==0){
				switch(activity.tabIndex){
					case 0:
						activity.listView.setVisibility(View.VISIBLE);
						activity.listView.showEmptyText(activity.getResources().getString(R.string.nodata));
					break;
					case 1:
						activity.listView.setVisibility(View.GONE);
						activity.tipView.setVisibility(View.VISIBLE);
						activity.addButton.setVisibility(View.VISIBLE);
						activity.tipView.setImageResource(R.drawable.tip1);
					break;
					case 2:
						activity.listView.setVisibility(View.GONE);
						activity.tipView.setVisibility(View.VISIBLE);
						activity.tipView.setImageResource(R.drawable.tip2);
					break;
				}
				
			} else if (count < 20) {
				activity.listView.setHasMore(false);
			} else {
				// The last row's id becomes the cursor for this tab's next load-more.
				activity.lastIds[activity.tabIndex] = ((ThreadInfo) results.get(count - 1)).getId();
				activity.listView.setHasMore(true);
			}

		}

		// Runs whether or not the load succeeded, so the indicators are always ended.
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
		if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
			if (loadType == RefreshAction.refresh) {
					activity.showProgress();
					// The cache key matches the one saved in runInBackground, e.g. "LatestPosts1"
					// for tab 1.
					activity.adapter.threads = (ArrayList) CacheUtil.readCache("LatestPosts"+activity.tabIndex);				
					activity.adapter.notifyDataSetChanged();
			}
			
			// Both refresh types restart this tab from cursor 0 and clear the footer.
			activity.lastIds[activity.tabIndex] = 0;
			activity.listView.resetFooter();

		}

	}

	/**
	 * Runs on the UI thread: replacing loads swap the tab's list, load-more appends to it, and the
	 * adapter is pointed at it.
	 */
	@SuppressWarnings("unchecked")
	void applyList(List list) {
		switch (activity.tabIndex) {
		case 0:
			if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
				activity.allThreads = list;
			} else {
				activity.allThreads.addAll(list);

			}
			
			// The adapter points at the tab's own list, so later appends show up without
			// reassigning it.
			activity.adapter.threads = activity.allThreads;	
			totalCount=activity.allThreads.size();
			
			break;
		case 1:
			if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
				activity.favorThreads = list;
			}
				else {
					activity.favorThreads.addAll(list);

				}
			activity.adapter.threads = activity.favorThreads;
			
			totalCount=activity.favorThreads.size();
			
			break;
		case 2:
			if (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) {
				activity.followThreads = list;
			}

			else {
				activity.followThreads.addAll(list);

			}
			
			activity.adapter.threads = activity.followThreads;
			totalCount=activity.followThreads.size();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	public List runInBackground() throws JSONException {
		ArrayList list = null;
		// Any tab index other than 0, 1 or 2 leaves the list null.
		switch (activity.tabIndex) {
		case 0:
			list = ForumApi.getLatestThreads(activity.lastIds[0], 20);
			break;
		case 1:
			list = ForumApi.getFavoriteThreads(activity.lastIds[1], 20);
			break;
		case 2:
			list = ForumApi.getFollowedUserThreads(activity.lastIds[2], 20);
			break;
		}
		// Only replacing loads are cached, under the tab's key (e.g. "LatestPosts1" for tab 1). The
		// lists the adapter shows change on the UI thread only, in applyList.
		if (list != null && (loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh)) {
			CacheUtil.writeCache(list, "LatestPosts" + activity.tabIndex);
		}
		return list;
	}
}
