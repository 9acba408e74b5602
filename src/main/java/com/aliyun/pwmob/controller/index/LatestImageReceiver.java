/*
 * When a broadcast with action "6" arrives, reattaches LatestImageActivity's adapter to its list
 * and refreshes it. Other actions are ignored.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LatestImageReceiver extends BroadcastReceiver {
	final LatestImageActivity activity;
	LatestImageReceiver(LatestImageActivity activity){
		this.activity=activity;
	}
	
	
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Calling equals on the constant returns false for a null action instead of throwing.
		if ("6".equals( action)) {
			activity.listView.setListAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}

	}
}
