/*
 * Forwards the list's load-more callback to LatestThreadActivity.loadList with RefreshAction.down,
 * while this activity's own loads use RefreshAction.refresh.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class LatestThreadLoadMoreListener implements ActionCallback {
	final LatestThreadActivity latestActivity;

	LatestThreadLoadMoreListener(LatestThreadActivity activity) {
	    latestActivity = activity;
	}
	 public void onLoadMore() {
            latestActivity.loadList(RefreshAction.down);
    }
}
