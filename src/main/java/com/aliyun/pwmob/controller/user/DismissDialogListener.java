/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button fired.
 */
package com.aliyun.pwmob.controller.user;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
