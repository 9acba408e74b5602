/*
 * Shows the login view's loading alert with the given message, creating the alert on first use so
 * HideLoadingTask and later calls reuse it.
 */
package com.aliyun.pwmob.view;

import android.view.View;

import com.aliyun.pwmob.module.base.app.LoadingAlert;

class ShowLoadingTask implements Runnable {

	final LoginView loginView;
	final String message;

	ShowLoadingTask(LoginView loginView, String message) {
		this.loginView = loginView;
		this.message = message;
	}

	@Override
	public void run() {
		if (this.loginView.loadingAlert == null) {
			this.loginView.loadingAlert = new LoadingAlert(this.loginView.activity);
		}

		this.loginView.loadingAlert.setMessage(message);
		this.loginView.loadingAlert.setVisibility(View.VISIBLE);
	}
}
