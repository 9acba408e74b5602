/*
 * Acts on broadcasts for the mail list by their action string: "1" starts a full reload, "2"
 * empties the list and zeroes every global unread count, and "6" attaches the adapter to the list
 * view again and redraws it.
 */
package com.aliyun.pwmob.controller.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aliyun.pwmob.AppState;

import unnamed.RefreshAction;

class MessageMailListReceiver extends BroadcastReceiver {
	final MessageMailListActivity activity;
	
	MessageMailListReceiver(MessageMailListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("1".equals(action)) {
			MessageMailListActivity.startLoad(activity, RefreshAction.refresh);
		} else if ("2".equals(action)) {
			activity.mailAdapter.items = null;
			activity.mailAdapter.notifyDataSetChanged();
			// The replacement keeps four slots, so the indices the tab title code reads (0 and 2)
			// stay valid.
			AppState.unreadCounts = new int[]{0, 0, 0, 0};
		} else if ("6".equals(action)) {
			activity.listView.setListAdapter(activity.mailAdapter);
			activity.mailAdapter.notifyDataSetChanged();
		}
	}
}
