/*
 * The image loader calls back into this class for a thread row's thumbnail. It updates the row's
 * ImageProcessView and the ThreadItemTag on it. A final outcome removes the view from the shared
 * AppState.imageViewTasks; a still-loading outcome leaves it there.
 */
package com.aliyun.pwmob.view;

import android.graphics.Bitmap;

import com.aliyun.pwmob.AppState;

import unnamed.BitmapTask;
import unnamed.ImageOrigin;

/**
 * Puts a thread row's thumbnail into its ImageProcessView. While loading the view draws its
 * progress; a loaded image makes a tap open the gallery, a failed one makes a tap download again.
 */
class ThreadImageLoadCallback extends BitmapTask {

	final ThreadItemView itemView;

	ThreadImageLoadCallback(ThreadItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		ImageProcessView image = itemView.threadImage;
		// The image's tag must be a ThreadItemTag; the row sets it before loading.
		ThreadItemTag itemTag = (ThreadItemTag) image.getTag();
		image.setImageBitmap(bitmap);
		if (bitmap != null) {
			image.setImageSource(source);
			itemTag.gallery = true;
			image.setClickable(true);
		} else if (source == ImageOrigin.defaultImage) {
			image.setProgress(0);
			image.setImageSource(ImageOrigin.defaultImage);
			image.setClickable(false);
			return;
		} else {
			// Failure: the hint is drawn, and gallery false makes a tap download again instead of
			// opening the gallery.
			image.setImageSource(ImageOrigin.error);
			itemTag.gallery = false;
			image.setClickable(true);
		}
		// The download is over: no more progress for this view.
		synchronized (AppState.imageViewTasks) {
			AppState.imageViewTasks.remove(image);
		}
		image.invalidate();
	}
}
