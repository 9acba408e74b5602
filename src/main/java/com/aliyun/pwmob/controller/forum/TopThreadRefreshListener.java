/*
 * Turns a pull-to-refresh on the topped-thread list into a pullrefresh load, which
 * TopThreadLoadTask ends by closing the refresh indicator.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class TopThreadRefreshListener implements StateListener {

	final TopThreadListActivity activity;

	TopThreadRefreshListener(TopThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadThreads(RefreshAction.pullrefresh);
	}
}
