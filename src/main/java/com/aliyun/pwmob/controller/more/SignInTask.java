/*
 * Punches in the current user in the background behind a loading message. On success it hides the
 * sign button, greys both texts and shows the sign float; on failure it re-enables the button and
 * shows a toast.
 */
package com.aliyun.pwmob.controller.more;

import android.graphics.Color;
import android.view.View;

import unnamed.AsyncViewTask;
import unnamed.UserApi;

import com.aliyun.pwmob.UserManager;

class SignInTask extends AsyncViewTask {

	final DaliySignActivity	activity;

	SignInTask(DaliySignActivity a, View... v) {
		super(v);
		activity = a;
	}

	@Override
	public Object runInBackground() {
		UserApi.punchIn(UserManager.getUid());
		return null;
	}

	@Override
	public void prepare() {
		activity.showLoading("正在打卡");
	}

	@Override
	public void onResult(boolean success, Object result) {
		if (success) {
			activity.signButton.setVisibility(View.GONE);
			activity.signText.setText("今日你已经获取");
			activity.signText.setTextColor(Color.GRAY);
			activity.signNumText.setTextColor(Color.GRAY);
			activity.showSignFloat();
		} else {
			activity.signButton.setEnabled(true);
			activity.showToast("打卡失败");
		}
		// Loading is hidden in both cases.
		activity.hideLoading();
	}
}
