/*
 * Receives the bitmap requested for one emoticon span of the post editor and installs it, reaching
 * the editor through handler.activity.contentEdit.
 */
package com.aliyun.pwmob.controller.forum;

import android.graphics.Bitmap;

import unnamed.BitmapBackedDrawable;
import unnamed.BitmapTask;
import unnamed.ImageOrigin;
import unnamed.LazyDrawableSpan;

/**
 * Puts a loaded emoticon into its span in the post editor and redraws the editor.
 */
class ThreadPostEmoticonCallback extends BitmapTask {

	final ThreadPostEmoticonHandler handler;

	final LazyDrawableSpan span;

	ThreadPostEmoticonCallback(ThreadPostEmoticonHandler handler, LazyDrawableSpan span) {
		this.handler = handler;
		this.span = span;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		// A null bitmap is ignored, so the span keeps no drawable.
		if (bitmap != null) {
			BitmapBackedDrawable drawable = new BitmapBackedDrawable(bitmap);
			// The drawable's bounds are set to its own intrinsic size before the span receives it.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			span.setDrawable(drawable);
			// The span's size has changed, so the editor is laid out again and then redrawn.
			handler.activity.contentEdit.requestLayout();
			handler.activity.contentEdit.invalidate();
		}
	}
}
