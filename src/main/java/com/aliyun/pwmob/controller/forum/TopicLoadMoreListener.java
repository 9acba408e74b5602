/*
 * Requests the next topic page when the list asks for more, using the down load type, which
 * TopicLoadTask appends to the existing items.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class TopicLoadMoreListener implements ActionCallback {

	final TopicListActivity activity;

	TopicLoadMoreListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadTopics(RefreshAction.down);
	}

}
