/*
 * Switches the image display mode when a radio button is checked, stores its ordinal under
 * "browseType" in the package-named preferences, then broadcasts action "6" so receivers can
 * react.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageMode;

class BrowseTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SetBrowseTypeActivity	activity;

	BrowseTypeChangeListener(SetBrowseTypeActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Context context = activity;
		switch (checkedId) {
		case R.id.radiobutton1:
			AppState.displayMode = ImageMode.PIC_MODE;
			break;
		case R.id.radiobutton2:
			AppState.displayMode = ImageMode.NOPIC_MODE;
			break;
		}
		// An unmatched id leaves displayMode as it was, yet that value is still written and
		// broadcast.
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		sp.edit().putInt("browseType", AppState.displayMode.ordinal()).commit();
		activity.sendBroadcast(new Intent("6"));
	}
}
