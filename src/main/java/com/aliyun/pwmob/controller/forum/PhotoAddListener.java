/*
 * Reaches the reply activity through two parentListener hops and edits its photo adapter's paths
 * list in place.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.controller.ResultCallback;

/**
 * Adds activity.photoPath to the photo grid once the photo was stored (success); the message
 * argument is not read.
 */
class PhotoAddListener implements ResultCallback {

	final ThreadReplyImageDialogListener parentListener;

	PhotoAddListener(ThreadReplyImageDialogListener parent) {
		this.parentListener = parent;
	}

	@Override
	public void onResult(String message, boolean success) {
		if (!success) {
			return;
		}
		// 插入到最后一个占位项之前
		parentListener.parentListener.activity.photoAdapter.paths.add(
				parentListener.parentListener.activity.photoAdapter.getCount() - 1,
				parentListener.parentListener.activity.photoPath);
		parentListener.parentListener.activity.photoGrid.setAdapter(parentListener.parentListener.activity.photoAdapter);
		parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();

		// Insertion goes before the trailing placeholder, so six entries means five photos plus
		// the placeholder. Removing index 5 takes the placeholder out, and a toast states the
		// limit.
		if (parentListener.parentListener.activity.photoAdapter.paths.size() == 6) {
			parentListener.parentListener.activity.photoAdapter.paths.remove(5);
			parentListener.parentListener.activity.showToast("最多可以插入5张图片");
			parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();
		}
	}

}
