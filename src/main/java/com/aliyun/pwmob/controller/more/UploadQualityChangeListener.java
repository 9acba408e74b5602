/*
 * Stores the chosen upload quality level in AppState and persists it under "QAupload" in the
 * package-named preferences on each selection change.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Context;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

class UploadQualityChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SetUploadQualityActivity	activity;

	UploadQualityChangeListener(SetUploadQualityActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The four buttons map to uploadQuality 0-3. Other ids keep the current value.
		switch (checkedId) {
		case R.id.radiobutton1:
			AppState.uploadQuality = 0;
			break;
		case R.id.radiobutton2:
			AppState.uploadQuality = 1;
			break;
		case R.id.radiobutton3:
			AppState.uploadQuality = 2;
			break;
		case R.id.radiobutton4:
			AppState.uploadQuality = 3;
			break;

		}
		// An unmatched id still saves the unchanged value; commit writes synchronously.
		activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
				.putInt("QAupload", AppState.uploadQuality).commit();
	}

}
