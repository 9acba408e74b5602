/*
 * Closes the browse type settings screen on click; the chosen mode was saved when it was checked.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;

class SetBrowseTypeBackListener implements View.OnClickListener {

	final SetBrowseTypeActivity	activity;

	SetBrowseTypeBackListener(SetBrowseTypeActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
