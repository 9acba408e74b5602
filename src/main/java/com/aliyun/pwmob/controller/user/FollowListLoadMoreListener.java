/*
 * Bridges the list's load-more callback to FollowListActivity.loadList with RefreshAction.down, so
 * the next page is appended after lastUserId.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class FollowListLoadMoreListener implements ActionCallback {
		final FollowListActivity activity;
		
		FollowListLoadMoreListener(FollowListActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onLoadMore()
		{
			activity.loadList(RefreshAction.down);
		}
	}
