/*
 * Any action other than "6" is ignored. The data is never reloaded here; only the existing rows
 * are rebuilt.
 */
package com.aliyun.pwmob.controller.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "6" (display mode changed) the reply list is attached again, so its rows are inflated anew
 * in the current mode.
 */
class ReplyRefreshReceiver extends BroadcastReceiver {
	final ReplyListActivity activity;

	ReplyRefreshReceiver(ReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("6".equals(intent.getAction())) {
			activity.listView.setListAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
