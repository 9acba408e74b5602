/*
 * Logs a user in from the login view's name and password fields, records the session, and notifies
 * listeners. prepare shows a loading message, runInBackground performs the login and stores the
 * result, and onResult hides the loading and, on success, toasts and calls the view's done
 * listener.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ApiClient;
import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.Md5Utils;
import unnamed.ToastException;
import unnamed.User;
import unnamed.UserApi;

class LoginTask extends AsyncViewTask {

	final LoginView loginView;

	LoginTask(LoginView loginView, View... views) {
		super(views);
		this.loginView = loginView;
	}

	@Override
	public Object runInBackground() throws ToastException {
		String username = this.loginView.userEdit.getText().toString().trim();

		String password = this.loginView.passEdit.getText().toString();
		// The password is sent as an MD5 hex digest; the name is trimmed but the password is not.
		User user = UserApi.login(username, Md5Utils.md5Hex(password));
		// A null user skips all saving and broadcasting, and the method still returns null.
		if (user != null) {
			user.setUserName(username);
			SharedPreferences prefs =
					this.loginView.activity.getSharedPreferences(
							this.loginView.activity.getPackageName(),
							Context.MODE_PRIVATE);

			prefs.edit().putString("defaultUser", username).commit();
			prefs.edit().remove("password_new").commit();
			ApiClient.saveCookies(this.loginView.activity, user);
			AppState.loggedIn = true;
			AppState.currentUser = user;

			// send login broadcast
			Intent intent = new Intent("1");
			// The broadcast reads uid and name from AppState, so AppState.currentUser must already
			// be set above.
			intent.putExtra("uid", AppState.currentUser.getUserId());
			intent.putExtra("username", AppState.currentUser.getUserName());
			this.loginView.activity.sendBroadcast(intent);

			CacheUtil.writeCache(user, "userinfo");
		}
		return null;
	}

	@Override
	public void onResult(boolean success, Object result) {

		this.loginView.hideLoading();

		if (success) {
			Toast.makeText(this.loginView.getContext(), R.string.hint_login_sucess,
					Toast.LENGTH_LONG).show();
			if (this.loginView.loginListener != null) {
				this.loginView.loginListener.onDone();
			}
		}
	}

	@Override
	public void prepare() {

		this.loginView.showLoading("正在登录...");

	}
}
