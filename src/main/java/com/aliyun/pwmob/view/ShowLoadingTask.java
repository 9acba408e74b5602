package com.aliyun.pwmob.view;

import android.view.View;

import com.aliyun.pwmob.module.base.app.LoadingAlert;

class ShowLoadingTask implements Runnable {

	final LoginView loadingView;
	final String message;

	ShowLoadingTask(LoginView loadingView, String message) {
		this.loadingView = loadingView;
		this.message = message;
	}

	@Override
	public void run() {
		if (this.loadingView.loadingAlert == null) {
			this.loadingView.loadingAlert = new LoadingAlert(this.loadingView.activity);
		}

		this.loadingView.loadingAlert.setMessage(message);
		this.loadingView.loadingAlert.setVisibility(View.VISIBLE);
	}
}
