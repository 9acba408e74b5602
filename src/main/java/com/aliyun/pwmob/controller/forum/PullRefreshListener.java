/*
 * Turns a pull-to-refresh on the thread list into a reload of the activity with the pullrefresh
 * action.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class PullRefreshListener implements StateListener {
	final OrdinaryThreadListActivity activity;

	PullRefreshListener(OrdinaryThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reload(RefreshAction.pullrefresh);
	}
}
