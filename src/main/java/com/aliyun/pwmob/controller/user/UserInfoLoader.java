/*
 * Loads UserInfoActivity's profile page in three steps. prepare resets lastThreadId for refresh
 * and pull-refresh. runInBackground fetches the user, except when loading more, and then a page of
 * threads. onResult merges the page, updates the header when a user came back, and ends the list's
 * refresh or load-more.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.OffsetArrayList;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;
import unnamed.User;
import unnamed.UserApi;

/**
 * Loads the profile of activity.userId (user.get) on refresh and pull-refresh, and one page (20)
 * of that user's threads (thread.getByUid). The cursor activity.lastThreadId is the tid of the last
 * thread shown, 0 for the first page; the server's count is the user's post count.
 */
class UserInfoLoader extends AsyncViewTask {
	final UserInfoActivity activity;
	final RefreshAction refreshType;
	/**
	 * Set on the background thread and read in onResult. It stays null for load-more, so the
	 * header is not redrawn then.
	 */
	User user;

	UserInfoLoader(UserInfoActivity activity, View[] targetViews, RefreshAction refreshType) {
		super(targetViews);
		this.activity = activity;
		this.refreshType = refreshType;
	}

	@Override
	public void prepare() {
		super.prepare();
		if (refreshType == RefreshAction.refresh) {
			activity.lastThreadId = 0;
			activity.showLoading();
		} else if (refreshType == RefreshAction.pullrefresh) {
			activity.lastThreadId = 0;
		}
	}

	@Override
	public OffsetArrayList<ThreadInfo> runInBackground() throws JSONException {
		if (refreshType != RefreshAction.down) {
			user = UserApi.getUser(activity.userId);
		}
		return ForumApi.getThreadsByUid(activity.userId, activity.lastThreadId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(boolean success, Object result) {
		activity.hideLoading();
		if (success) {
			OffsetArrayList<ThreadInfo> threads = (OffsetArrayList<ThreadInfo>) result;
			// The returned list's offset is taken as the total count and overwrites postCount on
			// every successful load.
			activity.postCount = threads.getOffset();
			if (refreshType == RefreshAction.down && activity.adapter.items != null) {
				activity.adapter.items.addAll(threads);
			} else {
				activity.adapter.items = threads;
			}
			List items = activity.adapter.items;
			if (items.size() > 0) {
				activity.lastThreadId = ((ThreadInfo) items.get(items.size() - 1)).getThreadId();
			}
			if (user != null) {
				activity.user = user;
				activity.updateView();
			}
			activity.adapter.notifyDataSetChanged();
			// More pages are offered only when the page was full and fewer than postCount items
			// are shown. With postCount 45, pages of 20, 20 and 5 give true, true, false. With
			// postCount 40, the second full page already gives false.
			activity.listView.setHasMore(threads.size() >= 20 && items.size() < activity.postCount);
		}
		if (refreshType == RefreshAction.pullrefresh)
			activity.listView.onRefreshComplete();
		else if (refreshType == RefreshAction.down)
			activity.listView.onLoadMoreComplete();
	}
}
