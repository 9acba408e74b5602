/*
 * Dialog button handler with an empty body, for buttons that need no action of their own.
 */
package com.aliyun.pwmob.controller.user;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}
}
