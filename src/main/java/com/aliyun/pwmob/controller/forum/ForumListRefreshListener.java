/*
 * Handles a pull-to-refresh on the forum list: empties the adapter's groups, redraws, then reloads
 * with the pull-refresh action and loads the first group.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.FinishCallback;

import java.util.ArrayList;

import unnamed.RefreshAction;

// 事件： 刷新板块列表
class ForumListRefreshListener implements FinishCallback {

	final ForumListActivity activity;

	ForumListRefreshListener(ForumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Clearing and notifying first means the old groups are gone from the screen before the
		// reload is requested.
		activity.adapter.groups = new ArrayList();
		activity.adapter.notifyDataSetChanged();
		activity.reload(RefreshAction.pullrefresh);
		activity.loadFirstGroup();
	}

}
