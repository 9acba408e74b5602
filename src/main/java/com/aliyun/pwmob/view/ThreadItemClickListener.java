/*
 * Handles taps on a thread row's thumbnail using the ThreadItemTag stored on threadImage. A
 * gallery tag opens the gallery for its thread id. Any other tag starts a thumbnail load of its
 * path, using the row's own load callback and config.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.forum.GalleryActivity;

class ThreadItemClickListener implements View.OnClickListener {

	final ThreadItemView threadItemView;

	ThreadItemClickListener(ThreadItemView view) {
		this.threadItemView = view;
	}

	@Override
	public void onClick(View v) {
		ThreadItemTag tag = (ThreadItemTag) threadItemView.threadImage.getTag();
		// 点击缩略图直接打开图片
		if (tag.gallery) {
			Intent intent = new Intent(v.getContext(), GalleryActivity.class);
			intent.putExtra("tid", tag.threadId);
			v.getContext().startActivity(intent);
		} else {
			AppState.getThumbCache().displayWithOptions(tag.path, threadItemView.imageLoadCallback, threadItemView.imageConfig);
		}
	}
}
