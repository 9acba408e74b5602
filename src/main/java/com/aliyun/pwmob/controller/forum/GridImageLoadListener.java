package com.aliyun.pwmob.controller.forum;

import android.graphics.Bitmap;
import android.widget.ImageView;

import unnamed.BitmapTask;
import unnamed.ImageOrigin;

/**
 * Puts a loaded thumbnail into its grid cell. The default-image call carries no bitmap and leaves
 * the cell as it is.
 */
class GridImageLoadListener extends BitmapTask {

	final ImageGridAdapter adapter;

	final ImageView imageView;

	GridImageLoadListener(ImageGridAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
