/*
 * Both choices first make sure the directory of avatarPath exists. Any exception thrown while
 * building or starting an intent ends in a toast instead of propagating out of the dialog
 * callback.
 */
package com.aliyun.pwmob.controller.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Avatar source picker: 0 takes a photo into UserInfoActivity.avatarPath (request 100, which then
 * crops it), 1 picks a picture from the album cropped to the avatar size (request 101, the
 * cropped bitmap comes back in "data"), 2 cancels.
 */
class AvatarSourceListener implements DialogInterface.OnClickListener {
	final UserInfoActivity activity;

	AvatarSourceListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The photo and the cropped avatar are both written to avatarPath.
			File file = new File(UserInfoActivity.avatarPath);
			// The camera writes its output to this file, so the parent directory is created first.
			// mkdirs does nothing when the directory already exists.
			file.getParentFile().mkdirs();
			switch (which) {
			case 0:
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				activity.startActivityForResult(camera, 100);
				break;
			case 1:
				// The crop extras of createCropIntent, asked of the album app.
				Intent album = UserInfoActivity.createCropIntent(null);
				album.setAction(Intent.ACTION_GET_CONTENT);
				activity.startActivityForResult(album, 101);
				break;
			// Any index other than 0 or 1 only dismisses the dialog.
			default:
				dialog.dismiss();
				break;
			}
		} catch (Exception e) {
			// Reached, for example, when no app can handle the intent.
			activity.showToast("图片未找到");
		}
	}
}
