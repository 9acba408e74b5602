/*
 * Fetches a page of follows or fans for the activity's user and merges it into the adapter.
 * prepare resets the paging cursor lastUserId for full and pull refreshes. runInBackground calls
 * UserApi with that cursor and the activity's totalCount array. onLoaded replaces or appends
 * items, moves the cursor and decides whether more pages remain. It then ends the list's refresh
 * or load-more animation.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.RefreshAction;
import unnamed.User;
import unnamed.UserApi;

class FollowListLoader extends AsyncViewTask {
		final FollowListActivity activity;
		/**
		 * refresh and pullrefresh start from the first page and replace the list; down appends to
		 * it.
		 */
		final RefreshAction refreshType;
		
		FollowListLoader(FollowListActivity activity, View[] targetViews, RefreshAction refreshType)
		{
			super(targetViews);
			this.activity = activity;
			this.refreshType = refreshType;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onResult(boolean success, Object result)
		{
			onLoaded(success, (List<User>)result);
		}
		
		public synchronized void onLoaded(boolean success, List<User> newList)
		{
			activity.hideLoading();
			if(success){
				if(refreshType == RefreshAction.refresh || refreshType == RefreshAction.pullrefresh){
					activity.adapter.items = newList;
				}
				else{
					activity.adapter.items.addAll(newList);
				}
				if(activity.adapter.items != null && activity.adapter.items.size() >0){
					// The cursor becomes the id of the last listed user; for example, ids 5, 9 and
					// 14 give lastUserId 14 for the next down request.
					activity.lastUserId = activity.adapter.items.get(activity.adapter.items.size() - 1).getUserId();
				}
				else{
					activity.lastUserId = 0;
				}
				activity.adapter.notifyDataSetChanged();
				// A page of 20 or more, with a total above 20 in totalCount[0], keeps load more
				// on; a shorter non-empty page turns it off.
				if(newList.size() >= 20 && activity.totalCount[0] > 20)
					activity.listView.setHasMore(true);
				else if (newList.size() > 0) {
					activity.listView.setHasMore(false);
				} else {
					// An empty first page shows an empty text. The intent's follow or fans extra,
					// and whether the list is the signed-in user's own, choose which text.
					if (refreshType == RefreshAction.refresh || refreshType == RefreshAction.pullrefresh) {
						if (activity.getIntent().getStringExtra("follow") != null) {
							if (activity.user.getUserId() == AppState.currentUser.getUserId()) {
								activity.listView.showEmptyText(activity.getString(R.string.nodata_you_no_follows));
							} else {
								activity.listView.showEmptyText(activity.getString(R.string.nodata_ta_no_follows));
							}
						}
						if (activity.getIntent().getStringExtra("fans") != null) {
							if (activity.user.getUserId() == AppState.currentUser.getUserId()) {
								activity.listView.showEmptyText(activity.getString(R.string.nodata_you_no_fans));
							} else {
								activity.listView.showEmptyText(activity.getString(R.string.nodata_ta_no_fans));
							}
						}
					} else {
						activity.listView.setHasMore(false);
					}
				}
			}
			else{
				// Any failure closes the whole screen.
				activity.finish();
			}
			// Only the gesture that started this load is completed: pullrefresh ends the refresh,
			// down ends the load more.
			if(refreshType == RefreshAction.pullrefresh)
				activity.listView.onRefreshComplete();
			else if(refreshType == RefreshAction.down)
				activity.listView.onLoadMoreComplete();
		}
		
		@Override
		public void prepare()
		{
			super.prepare();
			if(refreshType == RefreshAction.refresh){ 
				activity.lastUserId = 0;
				activity.showLoading();
			}
			else if (refreshType == RefreshAction.pullrefresh) {
				
				activity.lastUserId = 0;
			}
		}
		
		@Override
		public List<User> runInBackground() throws JSONException
		{
			List<User> userList = null;
			// If both extras are present, the fans request runs second and its list is the one
			// returned.
			if (activity.getIntent().getStringExtra("follow") != null) {
				// totalCount is passed as an array, and onLoaded reads totalCount[0] afterwards
				// for its page check.
				userList = UserApi.getFollows(activity.user.getUserId(), activity.lastUserId, activity.totalCount);
			}
			if (activity.getIntent().getStringExtra("fans") != null) {
				userList = UserApi.getFans(activity.user.getUserId(), activity.lastUserId, activity.totalCount);
			}
			return userList;
		}
	}
