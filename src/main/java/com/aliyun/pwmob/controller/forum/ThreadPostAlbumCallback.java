/*
 * Adds a photo picked from the album to the post screen's photo grid and enforces the grid's limit
 * of five photos.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.controller.ResultCallback;

class ThreadPostAlbumCallback implements ResultCallback {

	final ThreadPostImageDialogListener parentListener;

	ThreadPostAlbumCallback(ThreadPostImageDialogListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onResult(String path, boolean succeed) {
		// A failed or cancelled pick leaves the grid unchanged.
		if (!succeed) {
			return;
		}
		// The stored activity.photoPath is what gets inserted, before the "" placeholder.
		parentListener.parentListener.activity.photoAdapter.paths.add(parentListener.parentListener.activity.photoAdapter
				.getCount() - 1, parentListener.parentListener.activity.photoPath);
		// The adapter is set again and then notified so the grid redraws with the new entry.
		parentListener.parentListener.activity.photoGrid.setAdapter(parentListener.parentListener.activity.photoAdapter);
		parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();

		// Six entries means five photos plus the trailing "" add cell. For example, 4 photos and
		// the add cell plus one insert give 6, so index 5, the add cell, is removed and a toast is
		// shown.
		if (parentListener.parentListener.activity.photoAdapter.paths.size() == 6) {
			parentListener.parentListener.activity.photoAdapter.paths
					.remove(5);
			parentListener.parentListener.activity.showToast("\u6700\u591a\u53ef\u4ee5\u63d2\u51655\u5f20\u56fe\u7247");
			parentListener.parentListener.activity.photoAdapter.notifyDataSetChanged();
		}
	}

}
