/*
 * Handles the stored-photo callback for the album path by editing the reply activity's photo list,
 * reached through the dialog listener's own parentListener.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.controller.ResultCallback;

/**
 * Same body as PhotoAddListener: adds photoPath to the grid once the photo was stored.
 */
class PhotoAlbumAddListener implements ResultCallback {

	final ThreadReplyImageDialogListener parentListener;

	PhotoAlbumAddListener(ThreadReplyImageDialogListener parent) {
		this.parentListener = parent;
	}

	@Override
	public void onResult(String message, boolean success) {
		// A failed store leaves the grid untouched.
		if (!success) {
			return;
		}
		// 插入到最后一个占位项之前
		parentListener.parentListener.activity.photoAdapter.paths.add(
				parentListener.parentListener.activity.photoAdapter.getCount() - 1,
				parentListener.parentListener.activity.photoPath);
		parentListener.parentListener.activity.photoGrid.setAdapter(parentListener.parentListener.activity.photoAdapter);
		parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();

		// Each success inserts before the trailing placeholder, so at five photos paths holds six
		// entries. Removing index 5 takes the placeholder out, and a toast states the limit.
		if (parentListener.parentListener.activity.photoAdapter.paths.size() == 6) {
			parentListener.parentListener.activity.photoAdapter.paths.remove(5);
			parentListener.parentListener.activity.showToast("最多可以插入5张图片");
			parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();
		}
	}
}
