package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.user.LoginActivity;

class TopThreadLoginClickListener implements View.OnClickListener {

	final TopThreadListActivity activity;

	TopThreadLoginClickListener(TopThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Asks to log in, with request code 102, only when logged out; otherwise the click does
		// nothing.
		if (!AppState.loggedIn) {
			LoginActivity.showLoginPrompt(102, activity);
		}
	}
}
