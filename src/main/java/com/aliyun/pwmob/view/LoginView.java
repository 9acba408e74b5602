/*
 * Login form inflated through the skin manager into this layout and prefilled from the app's
 * shared preferences. The login button checks that both fields are non-blank, hides the keyboard
 * and starts a LoginTask on the two edit fields. The back button reports to the OnDoneListener,
 * and the register button opens RegisterActivity when AppState allows it. showLoading and
 * hideLoading drive a LoadingAlert that is created on first use, and they switch to the UI thread
 * through the Activity when called from another thread.
 */
package com.aliyun.pwmob.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.user.RegisterActivity;
import com.aliyun.pwmob.module.base.app.LoadingAlert;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class LoginView extends LinearLayout implements View.OnClickListener {
	Activity activity;
	private LinearLayout loginLayout;
	OnDoneListener loginListener;
	EditText userEdit;
	EditText passEdit;
	private Thread uiThread;
	LoadingAlert loadingAlert;

	public LoginView(Context context) {
		super(context);
		initViews();
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void hideSoftKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initViews() {
		SkinManager manager = SkinManager.getInstance(getContext());
		loginLayout = (LinearLayout) manager.createSkin(getContext()).inflate(R.layout.view_login, this);
		// The view's context must be an Activity. It is kept for toasts, runOnUiThread and
		// starting the register screen.
		activity = (Activity) getContext();

		userEdit = (EditText) loginLayout.findViewById(R.id.txtUser);
		passEdit = (EditText) loginLayout.findViewById(R.id.txtPass);
		loginLayout.findViewById(R.id.btn_left).setOnClickListener(this);
		loginLayout.findViewById(R.id.btn_login).setOnClickListener(this);
		loginLayout.findViewById(R.id.btn_register).setOnClickListener(this);
		// The preferences file is named after the package.
		SharedPreferences setting = getContext().getSharedPreferences(
				getContext().getPackageName(), Context.MODE_PRIVATE);
		userEdit.setText(setting.getString("defaultUser", ""));

		if (setting.contains("password")) {
			// Any stored "password" entry is deleted when the form loads, and only "password_new"
			// fills the password field.
			setting.edit().remove("password").commit();
		}
		passEdit.setText(setting.getString("password_new", ""));

		// Puts the cursor after the prefilled user name.
		userEdit.setSelection(userEdit.length());
		// The register button shows only when AppState.registerAllowed is set, and onClick checks the
		// flag again.
		if (AppState.registerAllowed) {
			loginLayout.findViewById(R.id.btn_register).setVisibility(View.VISIBLE);
		} else {
			loginLayout.findViewById(R.id.btn_register).setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a new LoginTask on each call, handing it this view and both fields, and starts it
	 * with a single empty-string argument.
	 */
	public void doLogin() {
		(new LoginTask(this, userEdit, passEdit)).execute("");
	}

	public void setLoginListener(OnDoneListener listener) {
		this.loginListener = listener;
	}

	public void showLoading(String message) {
		// On the thread held in uiThread, the alert is created on first use and then updated in
		// place. Any other thread posts a ShowLoadingTask carrying the same message through
		// runOnUiThread.
		if (Thread.currentThread() == uiThread) {
			if (loadingAlert == null)
				loadingAlert = new LoadingAlert(activity);
			loadingAlert.setMessage(message);
			loadingAlert.setVisibility(View.VISIBLE);
		} else {
			activity.runOnUiThread(new ShowLoadingTask(this, message));
		}
	}

	public void hideLoading() {
		// Does nothing before the first showLoading, since no alert exists yet to hide.
		if (null != loadingAlert) {
			if (Thread.currentThread() == uiThread) {
				loadingAlert.setVisibility(View.GONE);
			} else {
				activity.runOnUiThread(new HideLoadingTask(this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// The listener must be set through setLoginListener before the back button is tapped.
			loginListener.onDone();
			break;
		case R.id.btn_login:

			userEdit.clearFocus();
			passEdit.clearFocus();
			hideSoftKeyboard(v);
			// Trimming rejects input made only of spaces, e.g. "   " shows the empty-name toast
			// and no task starts.
			if (userEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (passEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			doLogin();
			break;
		case R.id.btn_register:
			if (AppState.registerAllowed) {
				activity.startActivity(new Intent(getContext(), RegisterActivity.class));
			} else {
				Toast.makeText(activity, "网站尚未开启客户端注册功能，请在电脑上进行注册!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
