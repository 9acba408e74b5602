/*
 * Closes the upload quality settings screen on click; each choice was saved as soon as it was
 * checked.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;

class UploadQualityBackListener implements View.OnClickListener {

	final SetUploadQualityActivity	activity;

	UploadQualityBackListener(SetUploadQualityActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
