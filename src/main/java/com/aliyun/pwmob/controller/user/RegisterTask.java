/*
 * Registers an account from RegisterActivity's username, email and password fields. On success it
 * shows a toast and calls activity.login to sign the new account in. The username and password are
 * trimmed, but the email is sent as typed.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.UserApi;

class RegisterTask extends AsyncViewTask{



	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity, View... targetView){
		super(targetView);
		this.activity = activity;
	}

	@Override
	public Object runInBackground() throws JSONException {
		
		String username = activity.usernameInput.getText().toString().trim();
		String pass = activity.passwordInput.getText().toString().trim();
		if(!UserApi.register(username, activity.emailInput.getText().toString(), pass))
			setMessage(activity.getString(R.string.hint_register_error));
		
		return null;
	}

	@Override
	public void onResult(boolean success, Object result) {
		// Loading is hidden on both outcomes, before login starts its own task.
		activity.hideLoading();
		if(success){
			activity.showToast(R.string.hint_register_sucess);
			activity.login();
		}
	}

	public void prepare(){
		activity.showLoading("正在注册...");
	}
}
