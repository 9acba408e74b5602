/*
 * Opens the gallery for an image tapped in a reply, passing the reply id as "tid", the reply floor
 * as "uid" and the tapped URL as "path". Taps flagged as gallery are ignored here.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.GalleryActivity;

class ThreadReplyImageListener implements ImageClickListener {

	final ThreadReplyItemView threadReplyItemView;

	ThreadReplyImageListener(ThreadReplyItemView view) {
		this.threadReplyItemView = view;
	}

	@Override
	public void onImageClick(View view, String url, boolean gallery) {
		if (!gallery) {
			Intent intent = new Intent(view.getContext(),
					GalleryActivity.class);
			intent.putExtra("tid", threadReplyItemView.replyId);
			intent.putExtra("uid", threadReplyItemView.replyFloor);
			intent.putExtra("path", url);
			view.getContext().startActivity(intent);
		}
	}
}
