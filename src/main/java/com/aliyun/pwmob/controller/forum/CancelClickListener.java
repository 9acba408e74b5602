/*
 * Dialog click listener that takes no action for any button; the image activity passed in is only
 * stored.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ImageLargeActivity activity;

	CancelClickListener(ImageLargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
