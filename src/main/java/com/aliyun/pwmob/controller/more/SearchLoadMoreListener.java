/*
 * Asks the search activity for the next page, using RefreshAction.down and the keyword currently
 * in the edit box.
 */
package com.aliyun.pwmob.controller.more;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class SearchLoadMoreListener implements ActionCallback {

	final SearchActivity	activity;

	SearchLoadMoreListener(SearchActivity a) {
		activity = a;
	}

	@Override
	public void onLoadMore() {
		activity.search(RefreshAction.down, activity.keywordEdit.getText().toString());
	}
}
