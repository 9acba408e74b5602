/*
 * Turns the list's pull-to-refresh gesture into a FollowListActivity.loadList call with
 * RefreshAction.pullrefresh, which reloads from the first page.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class FollowListPullRefreshListener implements StateListener {
		final FollowListActivity activity;
		
		FollowListPullRefreshListener(FollowListActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onRefresh()
		{
			activity.loadList(RefreshAction.pullrefresh);
		}
	}
