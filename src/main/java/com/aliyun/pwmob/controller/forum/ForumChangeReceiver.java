package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.RefreshAction;

/**
 * Login ("1") and logout ("2") change the first group (favourite forums or hot forums), so the
 * list is emptied and both loads run again.
 */
class ForumChangeReceiver extends BroadcastReceiver {

	final ForumListActivity activity;

	ForumChangeReceiver(ForumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("1".equals(action) || "2".equals(action)) {
			activity.adapter.groups = new ArrayList();
			activity.adapter.notifyDataSetChanged();
			activity.reload(RefreshAction.refresh);
			activity.loadFirstGroup();
		}
	}
}
