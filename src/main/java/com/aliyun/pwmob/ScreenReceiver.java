package com.aliyun.pwmob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The screen went on or off: Wi-Fi may sleep or wake with it, so the upload size is chosen again
 * from the network now in use.
 */
class ScreenReceiver extends BroadcastReceiver {

	final PwmobApp app;

	ScreenReceiver(PwmobApp app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		app.updateNetworkType();
	}
}
