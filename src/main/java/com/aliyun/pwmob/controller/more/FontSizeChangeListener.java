/*
 * Maps the three font-size radio buttons to AppState.fontSizeIndex 0, 1 or 2 and persists the
 * index under "font_size_index" in the package-named preferences.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

class FontSizeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SetFontSizeActivity	activity;

	FontSizeChangeListener(SetFontSizeActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Context context = activity;
		switch (checkedId) {
		case R.id.radiobutton1:
			AppState.fontSizeIndex = 0;
			break;
		case R.id.radiobutton2:
			AppState.fontSizeIndex = 1;
			break;
		case R.id.radiobutton3:
			AppState.fontSizeIndex = 2;
			break;
		}
		// An unknown id keeps the previous index, which is still saved; commit writes
		// synchronously on the calling thread.
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		sp.edit().putInt("font_size_index", AppState.fontSizeIndex).commit();
	}
}
