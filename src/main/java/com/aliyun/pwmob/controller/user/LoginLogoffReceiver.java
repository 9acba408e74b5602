package com.aliyun.pwmob.controller.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aliyun.pwmob.AppState;

class LoginLogoffReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	LoginLogoffReceiver(LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if("1".equals(intent.getAction())){
			if(AppState.autoRefresh){
				activity.finish();
			}
		}
	}
}
