/*
 * Dialog button handler that starts LoginActivity for a result under the given request code. The
 * calling activity then receives the outcome in onActivityResult under that same code.
 */
package com.aliyun.pwmob.controller.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogListener implements DialogInterface.OnClickListener{
	
	final Activity activity;
	final int requestCode;

	LoginDialogListener(Activity activity, int requestCode){
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
}
