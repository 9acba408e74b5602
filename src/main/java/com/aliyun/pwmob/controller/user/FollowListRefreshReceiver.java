/*
 * On action "6", reattaches the follow list adapter and rebinds every row. Rows are then inflated
 * afresh, which matters because FollowListAdapter chooses its layout by AppState.displayMode only
 * when it inflates a row.
 */
package com.aliyun.pwmob.controller.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FollowListRefreshReceiver extends BroadcastReceiver{
		final FollowListActivity activity;
		FollowListRefreshReceiver(FollowListActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if("6".equals(intent.getAction())){
				activity.listView.setListAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			}
		}
		
	}
