/*
 * Lets the login screen close itself when broadcast action "1" arrives while AppState.loggedIn is
 * true. LoginTask sends action "1" after a successful login. Any other action, or a logged-out
 * state, leaves the screen open.
 */
package com.aliyun.pwmob.controller.user;

import android.app.Activity;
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
			if(AppState.loggedIn){
				// Logged in (here or by another screen): the caller gets RESULT_OK, even when this
				// broadcast arrives before the login view's own done listener runs.
				activity.setResult(Activity.RESULT_OK, activity.getIntent());
				activity.finish();
			}
		}
	}
}
