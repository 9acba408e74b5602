package com.aliyun.pwmob;

import com.aliyun.pwmob.www_360qh_com.R;

/**
 * Puts the top focus thread's image on its ImageView.
 */
class FocusImageAltListener extends FocusImageListener {

	FocusImageAltListener() {
		super(R.drawable.default_focus_top);
	}
}
