/*
 * Turns the list's pull-to-refresh gesture into a pullrefresh load in LatestImageActivity, which
 * LatestImageLoader uses to reset lastId and replace the list.
 */
package com.aliyun.pwmob.controller.index;

import unnamed.RefreshAction;

import com.aliyun.pwmob.view.StateListener;

class LatestImageRefreshListener implements StateListener{
	final LatestImageActivity activity;
	LatestImageRefreshListener(LatestImageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onRefresh() {
		activity.loadList(RefreshAction.pullrefresh);	
	}
}
