/*
 * Bridges the profile list's load-more callback to UserInfoActivity.loadList with
 * RefreshAction.down.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class UserInfoLoadMoreListener implements ActionCallback{

	final UserInfoActivity activity;

	UserInfoLoadMoreListener(UserInfoActivity activity){
		this.activity = activity;
	}


	@Override
	public void onLoadMore() {
		activity.loadList(RefreshAction.down);
	}
	
}
