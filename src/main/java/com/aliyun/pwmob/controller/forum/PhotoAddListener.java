package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.controller.ResultCallback;

/**
 * Adds activity.currentPhotoPath to the photo grid. The message and success arguments are not
 * read, so the path is added whatever the result.
 */
class PhotoAddListener implements ResultCallback {

	final ThreadReplyImageDialogListener parentListener;

	PhotoAddListener(ThreadReplyImageDialogListener parent) {
		this.parentListener = parent;
	}

	@Override
	public void onResult(String message, boolean success) {
		// 插入到最后一个占位项之前
		parentListener.outerListener.activity.photoAdapter.photos.add(
				parentListener.outerListener.activity.photoAdapter.getCount() - 1,
				parentListener.outerListener.activity.currentPhotoPath);
		// The adapter is set again before notifying, so the grid is bound to photoAdapter even if
		// it was not yet.
		parentListener.outerListener.activity.photoGrid.setAdapter(parentListener.outerListener.activity.photoAdapter);
		parentListener.outerListener.activity.photoAdapter.notifyDataSetChanged();

		// Once the list reaches 6 entries, the last one (index 5) is removed, so the list never
		// holds more than 5.
		if (parentListener.outerListener.activity.photoAdapter.photos.size() == 6) {
			parentListener.outerListener.activity.photoAdapter.photos.remove(5);
			parentListener.outerListener.activity.showToast("最多可以插入5张图片");
			parentListener.outerListener.activity.photoAdapter.notifyDataSetChanged();
		}
	}

}
