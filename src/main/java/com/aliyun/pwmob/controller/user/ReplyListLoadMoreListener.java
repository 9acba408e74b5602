/*
 * Bridges the reply list's load-more callback to ReplyListActivity.loadList with
 * RefreshAction.down.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class ReplyListLoadMoreListener implements ActionCallback {
		final ReplyListActivity activity;
		
		ReplyListLoadMoreListener(ReplyListActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onLoadMore()
		{
			activity.loadList(RefreshAction.down);
		}
	}
