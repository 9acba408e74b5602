/*
 * Keeps the profile screen in step with broadcasts. Action "4" shows or hides the new-fans badge
 * from AppState.unreadCounts[3], and "5" zeroes that count and hides the badge. Action "6" shows
 * or hides the avatar by AppState.displayMode and reattaches the list adapter so its rows are
 * rebuilt.
 */
package com.aliyun.pwmob.controller.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.AppState;

import unnamed.ImageMode;

class UserInfoBadgeReceiver extends BroadcastReceiver{

	final UserInfoActivity activity;

	UserInfoBadgeReceiver(UserInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("4")){
			if (AppState.unreadCounts[3] > 0) {
				activity.newFansNum.setText(String.valueOf(AppState.unreadCounts[3]));
				activity.newFansNum.setVisibility(View.VISIBLE);
			} else {
				activity.newFansNum.setVisibility(View.GONE);
			}
		} else if (action.equals("5")) {
			AppState.unreadCounts[3] = 0;
			activity.newFansNum.setText("");
			activity.newFansNum.setVisibility(View.GONE);
		} else if(action.equals("6")){
			if (AppState.displayMode == ImageMode.PIC_MODE) {
				activity.accountIcon.setVisibility(View.VISIBLE);
				AppState.getFaceCache().displayView(activity.user.getAvatarUrl(), activity.accountIcon);
			} else {
				activity.accountIcon.setVisibility(View.GONE);
			}
			activity.listView.setListAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}
	}
	
}
