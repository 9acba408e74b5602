package com.aliyun.pwmob.controller.more;

import android.util.Log;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.EmoticonHandler;

import unnamed.LazyDrawableSpan;

class FeedBackEmoticonHandler implements EmoticonHandler {

	final FeedBackActivity	activity;

	FeedBackEmoticonHandler(FeedBackActivity a) {
		activity = a;
	}

	@Override
	public String getPattern() {
		// Matches tags like [s:abc]. The name part cannot contain brackets, colons or the letter
		// s.
		return "\\[s:[^\\[\\]:s]+\\]";
	}

	@Override
	public void onMatch(final LazyDrawableSpan span, String text) {
		Log.i("", "text:" + text);

		// The full matched tag is the lookup key in faceMap, which stays null without stored faces.
		if (activity.faceMap == null)
			return;
		String key = (String) activity.faceMap.get(text);
		AppState.getSmileCache().display(key, new EmoticonLoadCallback(this, span));
	}

}
