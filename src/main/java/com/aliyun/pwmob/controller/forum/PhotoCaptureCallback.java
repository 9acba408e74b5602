/*
 * Receives the outcome of a camera capture started from the photo dialog. On success it opens the
 * thread composer with the captured file's path in the "path" extra; a failure does nothing.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;

import com.aliyun.pwmob.controller.ResultCallback;

class PhotoCaptureCallback implements ResultCallback {

	final PhotoPickDialogListener	dialogListener;

	PhotoCaptureCallback( PhotoPickDialogListener dialogListener ) {
		this.dialogListener = dialogListener;
	}
	@Override
	public void onResult( String path, boolean success ) {
		if ( success ) {
			Intent intent = new Intent( dialogListener.activity, ThreadPostActivity.class );
			intent.putExtra( "path", path );
			dialogListener.activity.startActivity( intent );
		}
	}

}
