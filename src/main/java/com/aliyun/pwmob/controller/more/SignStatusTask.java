/*
 * Loads the current user's punch-in info in the background and stores it on the activity. It then
 * shows the day count as digit images beside signNumText and sets the button and caption by
 * whether today is already signed. On failure it only hides the loading view.
 */
package com.aliyun.pwmob.controller.more;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.json.JSONException;

import com.aliyun.pwmob.UserManager;

import unnamed.AsyncViewTask;
import unnamed.PunchInfo;
import unnamed.UserApi;

class SignStatusTask extends AsyncViewTask {

	final DaliySignActivity	activity;

	SignStatusTask(DaliySignActivity a, View... v) {
		super(v);
		activity = a;
	}

	@Override
	public PunchInfo runInBackground() throws JSONException {
		activity.punchInfo = UserApi.getPunchInfo(UserManager.getUid());
		return activity.punchInfo;
	}

	@Override
	public void prepare() {
		activity.showLoading();
	}

	@Override
	public void onResult(boolean success, Object result) {
		PunchInfo info = (PunchInfo) result;
		updateSignInfo(success, info);
	}

	public void updateSignInfo(boolean result, PunchInfo info) {

		if (result) {
			activity.signDays = info.getDays();

			// Counts from 0 to 9 use the single digit image indexed by signDays.
			if (activity.signDays < 10) {
				activity.iconDrawable = activity.getResources().getDrawable(activity.digitDrawables[activity.signDays]);
				// Bounds come from the drawable's minimum size, because setCompoundDrawables needs
				// bounds that are already set in order to draw it.
				activity.iconDrawable.setBounds(0, 0, activity.iconDrawable.getMinimumWidth(),
						activity.iconDrawable.getMinimumHeight());
				activity.signNumText.setCompoundDrawables(activity.iconDrawable, null, null, null);

			} else {
				// 两位数时拼接个位与十位的数字图片
				// Worked example: 23 days gives units image 3 in onesDigit and tens image 2 in
				// tensDigit. The tens index signDays / 10 must stay below 10.
				Bitmap onesDigit = ((BitmapDrawable) activity.getResources().getDrawable(activity.digitDrawables[activity.signDays % 10])).getBitmap();

				Bitmap tensDigit = ((BitmapDrawable) activity.getResources().getDrawable(activity.digitDrawables[activity.signDays / 10])).getBitmap();

				// combineBitmaps receives the units bitmap first and the tens bitmap second, and
				// its result gets the same bounds treatment as a single digit.
				activity.iconDrawable = new BitmapDrawable(activity.combineBitmaps(onesDigit, tensDigit));
				activity.iconDrawable.setBounds(0, 0, activity.iconDrawable.getMinimumWidth(),
						activity.iconDrawable.getMinimumHeight());
				activity.signNumText.setCompoundDrawables(activity.iconDrawable, null, null, null);
			}

			activity.signNumText.setText(info.getSignNumText());
			activity.signText.setVisibility(View.VISIBLE);
			// A day already signed hides the button and greys both texts, which matches what
			// SignInTask shows after a successful punch-in.
			if (info.isSigned()) {
				activity.signButton.setVisibility(View.GONE);
				activity.signText.setText("今日你已经获取");
				activity.signText.setTextColor(Color.GRAY);
				activity.signNumText.setTextColor(Color.GRAY);
			} else {
				activity.signButton.setVisibility(View.VISIBLE);
				activity.signText.setText("打卡就可以获取");
			}

		}
		activity.hideLoading();
	}
}
