/*
 * Sends the feedback text with the device id and model in the background. On success it shows a
 * toast, clears the edit box and closes the activity; otherwise it sets a failure message on the
 * task.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;

import unnamed.AsyncViewTask;
import unnamed.DeviceUtil;
import unnamed.UserApi;

class FeedBackSubmitTask extends AsyncViewTask {

	final FeedBackActivity	activity;
	final String			content;

	FeedBackSubmitTask(FeedBackActivity a, View[] v, String content) {
		super(v);
		activity = a;
		this.content = content;
	}

	@Override
	public Object runInBackground() {
		String deviceId = DeviceUtil.getDeviceId();
		String productName = DeviceUtil.getDeviceModel();
		UserApi.sendGuestbook(content, deviceId, productName);
		return null;
	}

	@Override
	public void onResult(boolean success, Object result) {
		if (success) {
			activity.showToast("意见反馈成功，谢谢您的支持!");
			activity.contentEdit.setText("");
			activity.finish();
		} else {
			setMessage("意见反馈失败");
		}
	}
}
