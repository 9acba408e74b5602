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
		// Errors are caught here, so the result is a null array rather than a failed task.
		String[] arr;
		try {
			arr = ForumApi.getHotWords();
		} catch (Exception e) {
			arr = null;
			e.printStackTrace();
		}
		return arr;
	}

	@Override
	public void prepare() {
		activity.showLoading("正在获取热词...");
	}

	@Override
	public void onResult(boolean succ, Object result) {
		String arr[] = (String[]) result;
		showHotWords(succ, arr);
	}

	public void showHotWords(boolean result, String[] arr) {
		if (result) {
			activity.hotWords = arr;
			if (arr != null && arr.length > 0) {
				// Only as many words as there are hotWordViews are shown. Extra words end the
				// loop.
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
		activity.hideLoading();
	}
}
