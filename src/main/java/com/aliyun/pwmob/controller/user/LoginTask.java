/*
 * Signs in with the username and password typed into RegisterActivity. In the background it sends
 * the MD5 hex of the trimmed password to UserApi.login. When a user comes back, it stores the name
 * as defaultUser, removes password_new, saves cookies and publishes the user in AppState and the
 * userinfo cache. On success, onResult broadcasts action "1" and finishes the screen.
 */
package com.aliyun.pwmob.controller.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.aliyun.pwmob.AppState;

import unnamed.ApiClient;
import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.Md5Utils;
import unnamed.ToastException;
import unnamed.User;
import unnamed.UserApi;

// 登录操作
class LoginTask extends AsyncViewTask {

	final RegisterActivity activity;

	LoginTask(RegisterActivity activity, View... targetView) {
		super(targetView);
		this.activity = activity;
	}
	@Override
	public Object runInBackground() throws ToastException {

		String username = activity.usernameInput.getText().toString().trim();
		String pass = activity.passwordInput.getText().toString().trim();

		User user = UserApi.login(username, Md5Utils.md5Hex(pass));

		if (user != null) {
			// The typed name replaces whatever name the returned user held.
			user.setUserName(username);

			SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
			sp.edit().putString("defaultUser", username).commit();
			sp.edit().remove("password_new").commit();

			ApiClient.saveCookies(activity, user);
			
			// AppState is set before onResult sends its broadcast, so receivers that check
			// AppState.loggedIn see the new login.
			AppState.loggedIn = true;
			AppState.currentUser = user;
			CacheUtil.writeCache(user, "userinfo");
		}
		return null;
	}

	@Override
	public void onResult(boolean success, Object result) {
		if(success){
			Intent intent = new Intent("1");
			activity.sendBroadcast(intent);
			activity.finish();
		}
		activity.hideLoading();
	}
	public void prepare(){
		activity.showLoading("正在登录...");
	}
	
}
