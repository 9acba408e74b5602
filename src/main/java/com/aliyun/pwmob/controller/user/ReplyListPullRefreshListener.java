/*
 * Turns a pull-to-refresh gesture on the reply list into a ReplyListActivity.loadList call with
 * RefreshAction.pullrefresh.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class ReplyListPullRefreshListener implements StateListener{
		final ReplyListActivity activity;
		ReplyListPullRefreshListener(ReplyListActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onRefresh()
		{
			activity.loadList(RefreshAction.pullrefresh);
		}
	}
