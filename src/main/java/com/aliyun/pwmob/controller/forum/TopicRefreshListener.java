/*
 * Maps a pull-to-refresh on the topic list to a pullrefresh load, which restarts paging from page
 * 1 and replaces the items.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class TopicRefreshListener implements StateListener {

	final TopicListActivity activity;

	TopicRefreshListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadTopics(RefreshAction.pullrefresh);
	}
}
