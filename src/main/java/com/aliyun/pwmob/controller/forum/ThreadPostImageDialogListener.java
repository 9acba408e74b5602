/*
 * Acts on the choice from the add-image dialog: 0 takes a photo, 1 picks one from the album, 2
 * cancels. The option order matches the options array of ThreadPostImageItemListener.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.DialogInterface;

import com.aliyun.pwmob.CameraPaths;

class ThreadPostImageDialogListener implements DialogInterface.OnClickListener {

	final ThreadPostImageItemListener parentListener;

	ThreadPostImageDialogListener(ThreadPostImageItemListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: // 相机拍摄
			// The target path is the camera directory plus the current millisecond time plus
			// ".jpg". It is stored on the activity so the callback can insert the same path later.
			parentListener.activity.photoPath = CameraPaths.getCameraPath()
					+ System.currentTimeMillis() + ".jpg";

			parentListener.activity.takePhoto(parentListener.activity.photoPath, new ThreadPostCameraCallback(this));
			// 拍照
			break;
		case 1: // 从相册读取图片
			parentListener.activity.photoPath = CameraPaths.getCameraPath()
					+ System.currentTimeMillis() + ".jpg";

			// The album pick uses the same kind of generated path, and ThreadPostAlbumCallback
			// adds the photo to the grid.
			parentListener.activity.pickPhoto(parentListener.activity.photoPath, new ThreadPostAlbumCallback(this));

			break;
		case 2: // 取消
			dialog.dismiss();

			break;
		}
	}
}
