/*
 * Switches the fast-reply area of the thread screen between two states. A message with arg1 of 1
 * shows the hint button and hides the reply layout, and any other arg1 does the reverse.
 */
package com.aliyun.pwmob.controller.forum;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// 事件： 展示隐藏菜单
class ThreadInfoHandler extends Handler {

	final ThreadInfoActivity activity;

	ThreadInfoHandler(ThreadInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			activity.fastReplyHintButton.setVisibility(View.VISIBLE);
			activity.fastReplyLayout.setVisibility(View.GONE);
		} else {
			activity.fastReplyHintButton.setVisibility(View.GONE);
			activity.fastReplyLayout.setVisibility(View.VISIBLE);
		}
		// After toggling, the message is still passed on to Handler's default handling.
		super.handleMessage(msg);
	}
}
