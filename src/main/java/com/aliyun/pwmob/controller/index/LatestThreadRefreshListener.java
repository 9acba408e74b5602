/*
 * Turns the list's pull-to-refresh gesture into a pullrefresh load of LatestThreadActivity's
 * current tab, which LatestThreadLoader fetches from its start and uses to replace that tab's
 * list.
 */
package com.aliyun.pwmob.controller.index;

import unnamed.RefreshAction;

import com.aliyun.pwmob.view.StateListener;

class LatestThreadRefreshListener  implements StateListener{
	final LatestThreadActivity activity;
	LatestThreadRefreshListener(LatestThreadActivity activity){
		this.activity=activity;
	}
	
	public void onRefresh() {
		
		activity.loadList(RefreshAction.pullrefresh);	
	}
}
