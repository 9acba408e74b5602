/*
 * Opens the reply list for the thread whose id is stored as an Integer tag on commentView, passed
 * as "tid".
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.index.ThreadReplyListActivity;

class ThreadReplyOpenListener implements View.OnClickListener {

	final ThreadItemView threadItemView;

	ThreadReplyOpenListener(ThreadItemView view) {
		this.threadItemView = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				ThreadReplyListActivity.class);
		Integer threadId = (Integer) threadItemView.commentView.getTag();
		intent.putExtra("tid", threadId);
		v.getContext().startActivity(intent);
	}
}
