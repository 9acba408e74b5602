/*
 * Opens ThreadInfoActivity for a tapped recommended subject. It reads the thread from the tag that
 * GuessLoveAdapter set on the view.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

/**
 * Opens the recommended thread whose subject was tapped (the view's tag).
 */
class GuessLoveClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		ThreadInfo thread = (ThreadInfo) v.getTag();
		// The view's own context starts the activity, and the thread id goes in the "tid" extra.
		Intent intent = new Intent(v.getContext(), ThreadInfoActivity.class);
		intent.putExtra("tid", thread.getThreadId());
		v.getContext().startActivity(intent);
	}
}
