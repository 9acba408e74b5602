package com.aliyun.pwmob.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.module.base.app.LoadingAlert;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.Serializable;

/**
 * Base of the app's screens: runs their tasks, shows toasts, alerts, the loading overlay, the
 * progress dialog and the login prompt, and opens or closes the soft keyboard.
 */
public class BaseStatsActivity extends Activity {

	LoadingAlert loadingAlert;
	ProgressDialog progressDialog;
	private BroadcastReceiver sessionReceiver;

	public void executeTask(AsyncTask task, Object... params) {
		task.execute(params);
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showAlert(String message) {
		showAlert(message, getString(R.string.dialog_title));
	}

	public void showAlert(String message, String title) {
		new AlertDialog.Builder(getDialogContext()).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.sure, null).show();
	}

	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public void showKeyboard(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/** The loading overlay over this screen, with the default text. */
	public void showLoading() {
		showLoading("正在加载...");
	}

	public void showLoading(String message) {
		if (loadingAlert == null)
			loadingAlert = new LoadingAlert(this);
		loadingAlert.setMessage(message);
		loadingAlert.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		if (loadingAlert != null)
			loadingAlert.setVisibility(View.GONE);
	}

	/** A modal progress dialog, with the default text. */
	public void showProgress() {
		showProgress("正在加载...");
	}

	public void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getDialogContext());
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage(message);
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Asks the user to log in. "确定" opens the login screen for requestCode, so the answer comes back
	 * to this screen's onActivityResult. ctx is the window that shows the dialog (the host of a
	 * page inside a tab or pager).
	 */
	public void showLoginDialog(Activity ctx, int requestCode) {
		showLoginDialog(ctx, requestCode, new Intent(ctx, LoginActivity.class));
	}

	/** The uid travels with the login and back; after login request 11 opens that user's page. */
	public void showLoginDialog(Activity ctx, int requestCode, int uid) {
		Intent intent = new Intent(ctx, LoginActivity.class);
		intent.putExtra("uid", uid);
		showLoginDialog(ctx, requestCode, intent);
	}

	/** The object (such as the post to reply to) travels with the login and back as "extra". */
	public void showLoginDialog(Activity ctx, int requestCode, Object extra) {
		Intent intent = new Intent(ctx, LoginActivity.class);
		intent.putExtra("extra", (Serializable) extra);
		showLoginDialog(ctx, requestCode, intent);
	}

	private void showLoginDialog(Activity ctx, int requestCode, Intent loginIntent) {
		new AlertDialog.Builder(ctx).setTitle(R.string.dialog_title)
				.setMessage(R.string.hint_login)
				.setPositiveButton(R.string.sure, new StartActivityForResultClickListener(this, loginIntent, requestCode))
				.setNegativeButton(R.string.cancel, new DismissClickListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 11 && resultCode == RESULT_OK && data != null && data.hasExtra("uid")) {
			Intent intent = new Intent(this, UserInfoActivity.class);
			intent.putExtra("uid", data.getIntExtra("uid", 0));
			startActivity(intent);
		}
	}

	/** While in front, the screen answers "session_expired" with the relogin dialog. */
	@Override
	protected void onResume() {
		super.onResume();
		sessionReceiver = new SessionExpiredReceiver(this);
		registerReceiver(sessionReceiver, new IntentFilter("session_expired"));
	}

	@Override
	protected void onPause() {
		unregisterReceiver(sessionReceiver);
		super.onPause();
	}

	/** The server said the session is over: offers to log in again. */
	public void showReloginDialog() {
		new AlertDialog.Builder(getDialogContext()).setTitle(R.string.dialog_title)
				.setMessage("登录已过期，请重新登录")
				.setPositiveButton(R.string.login, new ReloginClickListener(this))
				.setNegativeButton(R.string.cancel, new EmptyClickListener(this)).show();
	}

	/**
	 * Drops the expired login (as a logout does) and, if showLogin, opens the login screen, unless
	 * this screen shows its own login form when logged out (requiresLogin).
	 */
	public void relogin(boolean showLogin) {
		SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
		editor.remove("defaultUser");
		editor.remove("password_new");
		editor.commit();
		AppState.currentUser = null;
		AppState.loggedIn = false;
		sendBroadcast(new Intent("2"));
		if (showLogin && !requiresLogin())
			startActivity(new Intent(this, LoginActivity.class));
	}

	/** True for a screen that shows its own login form while nobody is logged in. */
	public boolean requiresLogin() {
		return false;
	}

	/** Dialogs of a page inside a tab or pager need the top window. */
	Activity getDialogContext() {
		Activity host = this;
		while (host.getParent() != null)
			host = host.getParent();
		return host;
	}
}
