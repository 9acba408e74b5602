package com.aliyun.pwmob;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapTask;
import unnamed.ImageOrigin;

/**
 * Puts a loaded image on the ImageView it was asked for, or a placeholder until it has loaded
 * (here a focus-list icon; the subclasses change the placeholder).
 */
class FocusImageListener extends BitmapTask {

	private final int placeholder;

	FocusImageListener() {
		this(R.drawable.default_image_small);
	}

	FocusImageListener(int placeholder) {
		this.placeholder = placeholder;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		ImageView view = (ImageView) tag;
		if (bitmap != null)
			view.setImageBitmap(bitmap);
		else
			view.setImageResource(placeholder);
	}
}
