/*
 * Confirming the dialog sends a delete request back to whoever started the image activity, then
 * closes that activity.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ImageLargeActivity activity;

	DeleteConfirmListener(ImageLargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The result carries delete=true plus the image path and position, so the caller can tell
		// which image to drop; setResult comes before finish so the result goes out with it.
		activity.intent = new Intent();
		activity.intent.putExtra("delete", true);
		activity.intent.putExtra("path", activity.imagePath);
		activity.intent.putExtra("position", activity.position);
		activity.setResult(Activity.RESULT_OK, activity.intent);
		activity.finish();
	}
}
