package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.user.LoginActivity;

class LoginCheckClickListener implements View.OnClickListener {
	final OrdinaryThreadListActivity activity;

	LoginCheckClickListener(OrdinaryThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Asks to log in, with request code 102, only while loggedIn is false; otherwise the click
		// does nothing.
		if (!AppState.loggedIn) {
			LoginActivity.showLoginPrompt(102, activity);
		}
	}
}
