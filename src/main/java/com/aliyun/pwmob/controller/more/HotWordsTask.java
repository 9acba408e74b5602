/*
 * Fetches hot search words in the background while a loading message shows, then fills the
 * activity's hot word views in order. A fetch error is printed and becomes a null result.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

class HotWordsTask extends AsyncViewTask {

	final SearchActivity	activity;

	HotWordsTask(SearchActivity a, View... v) {
		super(v);
		activity = a;
	}

	@Override
	public String[] runInBackground() {
		String[] hotWords;
		try {
			hotWords = ForumApi.getHotWords();
		} catch (Exception e) {
			hotWords = null;
			e.printStackTrace();
		}
		return hotWords;
	}

	@Override
	public void prepare() {
		activity.showLoading("正在获取热词...");
	}

	@Override
	public void onResult(boolean success, Object result) {
		showHotWords(success, (String[]) result);
	}

	public void showHotWords(boolean success, String[] hotWords) {
		if (success) {
			activity.hotWords = hotWords;
			if (hotWords != null && hotWords.length > 0) {
				// When there are more words than views, the caught IndexOutOfBoundsException ends
				// the loop; for example 8 words with 6 views fill all 6 views.
				for (int i = 0; i < activity.hotWords.length; i++) {
					try {
						activity.hotWordViews[i].setText(activity.hotWords[i]);
					} catch (IndexOutOfBoundsException e) {
						break;
					}
				}
			} else {
				activity.findViewById(R.id.layout_hotwords).setVisibility(View.VISIBLE);
			}
		}
		// Loading is hidden whether or not the task succeeded.
		activity.hideLoading();
	}
}
