/*
 * Sends a private message to the user id from the intent extra "uid", which is 0 when the extra is
 * absent. A progress dialog shows while the task runs, and the screen closes with a toast only
 * when the send succeeds.
 */
package com.aliyun.pwmob.controller.message;

import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AsyncViewTask;
import unnamed.MessageApi;

class MessageNewSendTask extends AsyncViewTask {
	final MessageNewActivity activity;
	
	MessageNewSendTask(MessageNewActivity activity, View... views) {
		super(views);
		this.activity = activity;
	}
	
	public void onSent(boolean success, Boolean result) {
    	activity.dismissProgress();
    	// The progress dialog is dismissed in every case; when the send fails, the screen stays
    	// open with the typed content.
    	if (success && result) {
    		activity.showToast("发送成功!");
    		activity.finish();
    	}
    }

	@Override
	public void onResult(boolean success, Object result) {
		onSent(success, (Boolean) result);
	}
	
	@Override
	public void prepare() {
		activity.showProgress("正在发送...");
	}

	@Override
	public Boolean runInBackground() {
		// The title is the content up to the first punctuation mark, at most 20 characters
		String title = activity.contentEdit.getText().toString().trim();
		// \p{Punct} matches only ASCII punctuation, so full-width punctuation does not cut the
		// title. For example, "Hi, there" gives "Hi", while 30 characters with no ASCII
		// punctuation are cut to 20.
		Matcher m = Pattern.compile("\\p{Punct}").matcher(title);
		if (m.find()) {
			title = title.substring(0, m.start());
		}
		if (title.length() > 20) {
			title = title.substring(0, 20);
		}
		return MessageApi.sendMessage(activity.getIntent().getIntExtra("uid", 0),
				title, activity.contentEdit.getText().toString().trim());
	}
	
}
