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
			if (AppState.columnWidths[3] > 0) {
				activity.messageCountView.setText(String.valueOf(AppState.columnWidths[3]));
				activity.messageCountView.setVisibility(View.VISIBLE);
			} else {
				activity.messageCountView.setVisibility(View.GONE);
			}
		} else if (action.equals("5")) {
			AppState.columnWidths[3] = 0;
			activity.messageCountView.setText("");
			activity.messageCountView.setVisibility(View.GONE);
		} else if(action.equals("6")){
			if (AppState.displayMode == ImageMode.PIC_MODE) {
				activity.avatarView.setVisibility(View.VISIBLE);
				AppState.getFaceCache().display(activity.user.getAvatar(), activity.avatarView);
			} else {
				activity.avatarView.setVisibility(View.GONE);
			}
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}
	}
	
}
