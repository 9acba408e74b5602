/*
 * Reruns the search from the first page on pull to refresh, using the keyword currently in the
 * edit box.
 */
package com.aliyun.pwmob.controller.more;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class SearchRefreshListener implements StateListener {
	final SearchActivity	activity;

	SearchRefreshListener(SearchActivity a) {
		activity = a;
	}

	@Override
	public void onRefresh() {
		activity.search(RefreshAction.pullrefresh, activity.keywordEdit.getText().toString());
	}
}
