/*
 * Answers the list's load-more request by asking LatestImageActivity to load the next page with
 * RefreshAction.down, which LatestImageLoader appends to the current list.
 */
package com.aliyun.pwmob.controller.index;

import unnamed.RefreshAction;

import com.aliyun.pwmob.view.ActionCallback;

class LatestImageLoadMoreListener implements ActionCallback {
	final LatestImageActivity activity;
	LatestImageLoadMoreListener(LatestImageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onLoadMore() {
			activity.loadList(RefreshAction.down);	
	}
}
