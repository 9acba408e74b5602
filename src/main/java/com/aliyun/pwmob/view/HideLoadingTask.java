/*
 * Hides the login view's loading alert; it expects the alert made by ShowLoadingTask to exist.
 */
package com.aliyun.pwmob.view;

import android.view.View;

class HideLoadingTask implements Runnable {

	final LoginView loginView;

	HideLoadingTask(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public void run() {
		this.loginView.loadingAlert.setVisibility(View.GONE);
	}

}
