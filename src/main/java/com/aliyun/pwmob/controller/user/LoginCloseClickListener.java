/*
 * Close button handler for the login screen: it hides the soft keyboard for the tapped view, then
 * finishes the activity.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener{

	final LoginActivity activity;

	LoginCloseClickListener(LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		activity.finish();
	}
}
