package com.aliyun.pwmob.controller.index;

import android.view.View;

/**
 * Closes the activity's drop-down popup, which must exist by the time of the click.
 */
class LatestThreadDismissListener  implements View.OnClickListener{

	@Override
	public void onClick(View view) {
		activity.menuPopup.dismiss();		
	}
	final LatestThreadActivity activity;
	LatestThreadDismissListener(LatestThreadActivity activity){
		this.activity=activity;
	}
}
