/*
 * Forwards a load-more request from the thread list to its activity as a reload with the down
 * action.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class LoadMoreListener implements ActionCallback {
	final OrdinaryThreadListActivity activity;

	LoadMoreListener(OrdinaryThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.reload(RefreshAction.down);
	}
}
