/*
 * Receives the bitmap requested for one emoticon span of the feedback box and installs it,
 * reaching the box through handler.activity.contentEdit.
 */
package com.aliyun.pwmob.controller.more;

import android.graphics.Bitmap;

import unnamed.BitmapBackedDrawable;
import unnamed.BitmapTask;
import unnamed.ImageOrigin;
import unnamed.LazyDrawableSpan;

/**
 * Puts a loaded emoticon into its span in the feedback box and lays the box out again, since the
 * span has no size until it has a drawable.
 */
class EmoticonLoadCallback extends BitmapTask {

	final FeedBackEmoticonHandler	handler;
	final LazyDrawableSpan			span;

	EmoticonLoadCallback(FeedBackEmoticonHandler handler, LazyDrawableSpan span) {
		this.handler = handler;
		this.span = span;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		// A null bitmap is ignored, and the span stays without a drawable.
		if (bitmap != null) {
			BitmapBackedDrawable drawable = new BitmapBackedDrawable(bitmap);
			// The drawable's intrinsic width and height become its bounds, which sets the size it
			// is drawn at.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			span.setDrawable(drawable);
			handler.activity.contentEdit.requestLayout();
			handler.activity.contentEdit.invalidate();
		}
	}
}
