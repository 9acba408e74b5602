/*
 * Confirm button handler that logs the user out. It blanks the stored password, removes the
 * cookies saved for the defaultUser name and clears AppState. It then broadcasts action "2", shows
 * a toast and returns to MainActivity with isLogoff set. FLAG_ACTIVITY_CLEAR_TOP finishes the
 * activities above an existing MainActivity in the task.
 */
package com.aliyun.pwmob.controller.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.MainActivity;

import unnamed.ApiClient;

/**
 * 退出当前用户登录的监听器
 */
final class LogoffConfirmListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	LogoffConfirmListener(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppState.loggedIn = false;
		SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		sp.edit().putString("password_new", "").commit();
		// defaultUser itself is kept; only the cookies stored under that name are removed.
		ApiClient.removeSavedCookies(activity, sp.getString("defaultUser",""));
		AppState.currentUser = null;
		AppState.loggedIn = false;
		Intent intent = new Intent("2");
		activity.sendBroadcast(intent);// 广播注销
		Toast.makeText(activity, "注销成功", Toast.LENGTH_LONG).show();
		Intent mainIntent = new Intent(activity, MainActivity.class);
		mainIntent.putExtra("isLogoff", true);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(mainIntent);
	}
}
