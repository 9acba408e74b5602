/*
 * Adds a photo just taken with the camera to the post screen's photo grid. The new photo is
 * inserted before the add cell, and the add cell is dropped once five photos are present.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.controller.ResultCallback;

class ThreadPostCameraCallback implements ResultCallback {

	final ThreadPostImageDialogListener parentListener;

	ThreadPostCameraCallback(ThreadPostImageDialogListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onResult(String path, boolean succeed) {
		if (!succeed) {
			return;
		}
		// The photoPath set by the dialog listener before takePhoto is inserted, and the path
		// argument is not used. Inserting at count minus 1 keeps the "" add cell last.
		parentListener.parentListener.activity.photoAdapter.paths.add(parentListener.parentListener.activity.photoAdapter
				.getCount() - 1, parentListener.parentListener.activity.photoPath);
		parentListener.parentListener.activity.photoGrid.setAdapter(parentListener.parentListener.activity.photoAdapter);
		parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();

		// At 6 entries, index 5 is the add cell. Removing it stops further additions, and a toast
		// is shown.
		if (parentListener.parentListener.activity.photoAdapter.paths.size() == 6) {
			parentListener.parentListener.activity.photoAdapter.paths
					.remove(5);
			parentListener.parentListener.activity.showToast("\u6700\u591a\u53ef\u4ee5\u63d2\u51655\u5f20\u56fe\u7247");
			parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();
		}
	}

}
