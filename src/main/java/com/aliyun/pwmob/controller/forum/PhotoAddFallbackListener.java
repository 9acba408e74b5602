package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.controller.ResultCallback;

/**
 * Same body as PhotoAddListener: adds currentPhotoPath to the grid, and neither argument affects
 * the result.
 */
class PhotoAddFallbackListener implements ResultCallback {

	final ThreadReplyImageDialogListener parentListener;

	PhotoAddFallbackListener(ThreadReplyImageDialogListener parent) {
		this.parentListener = parent;
	}

	@Override
	public void onResult(String message, boolean success) {
		// 插入到最后一个占位项之前
		parentListener.outerListener.activity.photoAdapter.photos.add(
				parentListener.outerListener.activity.photoAdapter.getCount() - 1,
				parentListener.outerListener.activity.currentPhotoPath);
		parentListener.outerListener.activity.photoGrid.setAdapter(parentListener.outerListener.activity.photoAdapter);
		parentListener.outerListener.activity.photoAdapter.notifyDataSetChanged();

		// Reaching 6 entries removes index 5, the last one, so at most 5 entries remain and the
		// limit toast is shown.
		if (parentListener.outerListener.activity.photoAdapter.photos.size() == 6) {
			parentListener.outerListener.activity.photoAdapter.photos.remove(5);
			parentListener.outerListener.activity.showToast("最多可以插入5张图片");
			parentListener.outerListener.activity.photoAdapter.notifyDataSetChanged();
		}
	}
}
