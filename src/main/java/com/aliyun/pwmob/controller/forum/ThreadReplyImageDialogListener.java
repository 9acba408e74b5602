package com.aliyun.pwmob.controller.forum;

import android.content.DialogInterface;

import com.aliyun.pwmob.CameraPaths;

class ThreadReplyImageDialogListener implements DialogInterface.OnClickListener {

	final ThreadReplyImageItemListener parentListener;

	ThreadReplyImageDialogListener(ThreadReplyImageItemListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the index into the options array: 0 camera, 1 album, 2 cancel.
		switch (which) {
		case 0: // 相机拍摄
			// The new photo path is kept in activity.photoPath for the callbacks to read. The file
			// is named by the current millisecond time.
			parentListener.activity.photoPath = CameraPaths.getCameraPath()
					+ System.currentTimeMillis() + ".jpg";
			parentListener.activity.takePhoto(parentListener.activity.photoPath, new PhotoAddListener(this));
			// 拍照
			break;
		case 1: // 从相册读取图片
			parentListener.activity.photoPath = CameraPaths.getCameraPath()
					+ System.currentTimeMillis() + ".jpg";
			parentListener.activity.pickPhoto(parentListener.activity.photoPath, new PhotoAlbumAddListener(this));
			break;
		case 2: // 取消
			dialog.dismiss();
			break;
		}
	}
}
