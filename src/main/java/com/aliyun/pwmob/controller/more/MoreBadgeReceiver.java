/*
 * Keeps the new-fans badge on the more screen in step with broadcasts. Actions "1" and "4" show or
 * hide it from the stored count, "2" hides it, and "5" sets the count to zero and clears the
 * badge.
 */
package com.aliyun.pwmob.controller.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.AppState;

class MoreBadgeReceiver extends BroadcastReceiver {
	final MoreActivity	activity;

	MoreBadgeReceiver(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("1".equals(action) || action.equals("4")) {
			// AppState.unreadCounts[3] holds the count shown. Zero or less hides the badge.
			if (AppState.unreadCounts[3] > 0) {
				activity.newFansText.setText(String.valueOf(AppState.unreadCounts[3]));
				activity.newFansText.setVisibility(View.VISIBLE);
			} else activity.newFansText.setVisibility(View.GONE);
		} else if ("2".equals(action)) {
			activity.newFansText.setVisibility(View.GONE);
		}else if(action.equals("5")){
			// Resetting the shared count keeps a later "1" or "4" broadcast from showing the old
			// number again.
			AppState.unreadCounts[3]=0;
			activity.newFansText.setText("");
			activity.newFansText.setVisibility(View.GONE);
		}
	}
}
