/*
 * Handles a choice in the photo source dialog. The camera and album entries start a capture or a
 * pick into a fresh image path, and each comes with a callback that opens the composer on success.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.DialogInterface;

import com.aliyun.pwmob.controller.ImageActivity;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {

	final PostActivity	activity;
	final String[] options;

	PhotoPickDialogListener( PostActivity activity, String[] options ) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// The index from which is looked up in options, so the labels compared below must match
		// the array the dialog was built from. Any other label does nothing.
		String selection = options[which];
		if ( selection.equals( "相机拍摄" ) ) {
			activity.takePhoto( ImageActivity.createImagePath(), new PhotoCaptureCallback( this ) );
		}
		else if ( selection.equals( "手机相册" ) ) {
			activity.pickPhoto( ImageActivity.createImagePath(), new PhotoAlbumCallback( this ) );
		}
		else if ( selection.equals( "取消" ) ) {
			dialog.dismiss();
		}
	}

}
