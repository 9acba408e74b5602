package com.aliyun.pwmob.view;

import android.view.View;

class HideLoadingTask implements Runnable {

	final LoginView loadingView;

	HideLoadingTask(LoginView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public void run() {
		this.loadingView.loadingAlert.setVisibility(View.GONE);
	}

}
