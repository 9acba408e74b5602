/*
 * Turns a pull-to-refresh gesture on the profile list into a UserInfoActivity.loadList call with
 * RefreshAction.pullrefresh.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class UserInfoPullRefreshListener implements StateListener{

	final UserInfoActivity activity;

	UserInfoPullRefreshListener(UserInfoActivity activity){
		this.activity = activity;
	}


	@Override
	public void onRefresh() {
		activity.loadList(RefreshAction.pullrefresh);
	}
	
}
