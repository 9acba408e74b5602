package com.aliyun.pwmob;

import com.aliyun.pwmob.www_360qh_com.R;

/**
 * Puts an avatar on its ImageView.
 */
class FaceImageListener extends FocusImageListener {

	FaceImageListener() {
		super(R.drawable.default_icon_bitmap);
	}
}
