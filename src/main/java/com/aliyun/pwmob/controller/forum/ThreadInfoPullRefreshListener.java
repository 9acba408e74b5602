/*
 * Bridges the pull-to-refresh view's StateListener to ThreadInfoActivity.loadThread, always
 * passing RefreshAction.pullrefresh as the mode.
 */
package com.aliyun.pwmob.controller.forum;

import unnamed.RefreshAction;

// 事件： 刷新
class ThreadInfoPullRefreshListener implements com.aliyun.pwmob.view.StateListener {

	/**
	 * Owning screen; every state change reloads it as a pull refresh.
	 */
	final ThreadInfoActivity activity;

	ThreadInfoPullRefreshListener(ThreadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadThread(RefreshAction.pullrefresh);
	}

}
