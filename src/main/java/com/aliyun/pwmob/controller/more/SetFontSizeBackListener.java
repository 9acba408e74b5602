/*
 * Closes the font size settings screen on click, without saving anything of its own.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;

class SetFontSizeBackListener implements View.OnClickListener {
	final SetFontSizeActivity	activity;

	SetFontSizeBackListener(SetFontSizeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
