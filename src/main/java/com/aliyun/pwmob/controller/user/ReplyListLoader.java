/*
 * Loads a user's replies for ReplyListActivity in three steps. prepare runs on the UI thread and
 * may reset the cursor. runInBackground fetches the page that starts after lastReplyId. onResult
 * merges the page into the adapter and advances the cursor. refreshType decides whether the page
 * replaces or extends the list.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

/**
 * Loads one page (20) of the replies of the user in the "uid" extra (post.getByUid). The cursor
 * activity.lastReplyId is the id of the last reply shown, 0 for the first page.
 */
class ReplyListLoader extends AsyncViewTask {
	final ReplyListActivity activity;
	final RefreshAction refreshType;

	ReplyListLoader(ReplyListActivity activity, View[] targetViews, RefreshAction refreshType) {
		super(targetViews);
		this.activity = activity;
		this.refreshType = refreshType;
	}

	@Override
	public void prepare() {
		super.prepare();
		// Both kinds of refresh restart from the first page, and only refresh shows the overlay.
		// down keeps the cursor, so the next page follows the last reply shown.
		if (refreshType == RefreshAction.refresh) {
			activity.lastReplyId = 0;
			activity.showLoading();
		} else if (refreshType == RefreshAction.pullrefresh) {
			activity.lastReplyId = 0;
		}
	}

	@Override
	public List<ThreadInfo> runInBackground() throws JSONException {
		int uid = activity.getIntent().getIntExtra("uid", 0);
		return ForumApi.getPostsByUid(uid, activity.lastReplyId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(boolean success, Object result) {
		activity.hideLoading();
		if (success) {
			List<ThreadInfo> newList = (List<ThreadInfo>) result;
			if (refreshType == RefreshAction.down && activity.adapter.items != null) {
				activity.adapter.items.addAll(newList);
			} else {
				activity.adapter.items = newList;
			}
			List items = activity.adapter.items;
			if (items.size() > 0) {
				activity.lastReplyId = ((ThreadInfo) items.get(items.size() - 1)).getId();
			}
			activity.adapter.notifyDataSetChanged();
			// A short page marks the end: 20 returned means there may be more, while 7 returned
			// means there are none.
			activity.listView.setHasMore(newList.size() >= 20);
			if (items.size() == 0) {
				activity.listView.showEmptyText(activity.getString(R.string.nodata));
			}
		}
		// These run whether or not the load succeeded, so the list's progress always ends. A plain
		// refresh ends through hideLoading instead.
		if (refreshType == RefreshAction.pullrefresh)
			activity.listView.onRefreshComplete();
		else if (refreshType == RefreshAction.down)
			activity.listView.onLoadMoreComplete();
	}
}
