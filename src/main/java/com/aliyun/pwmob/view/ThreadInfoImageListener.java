/*
 * Opens the gallery for an image tapped in a thread's main post, passing the post id as "tid", the
 * floor as "uid" and the tapped URL as "path". Taps flagged as gallery are ignored here.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.GalleryActivity;

class ThreadInfoImageListener implements ImageClickListener {

	final ThreadInfoView threadInfoView;

	ThreadInfoImageListener(ThreadInfoView view) {
		this.threadInfoView = view;
	}

	@Override
	public void onImageClick(View view, String url, boolean gallery) {
		if (!gallery) {
			Intent intent = new Intent(view.getContext(),
					GalleryActivity.class);
			intent.putExtra("tid", threadInfoView.postId);
			intent.putExtra("uid", threadInfoView.floor);
			intent.putExtra("path", url);
			view.getContext().startActivity(intent);
		}
	}

}
