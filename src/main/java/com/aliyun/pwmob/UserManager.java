package com.aliyun.pwmob;

import android.graphics.Bitmap;

import com.aliyun.pwmob.view.ZoomProcessView;

import unnamed.BitmapTask;
import unnamed.ImageOrigin;

/**
 * The logged-in user's id for the API calls, and the listener of the big-image cache: it puts each
 * loaded image on the gallery view it was asked for.
 */
public class UserManager extends BitmapTask {

	/**
	 * The uid of the logged-in user, 0 when nobody is logged in.
	 */
	public static int getUid() {
		return AppState.currentUser == null ? 0 : AppState.currentUser.getUserId();
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		ZoomProcessView view = (ZoomProcessView) tag;
		if (bitmap != null)
			view.setImageBitmap(bitmap);
		view.setImageSource(source);
		view.invalidate();
	}
}
