/*
 * The image loader calls back into this class for an ImageDrawableSpan of a post image.
 */
package com.aliyun.pwmob.view;

import android.graphics.Bitmap;

import unnamed.BitmapTask;
import unnamed.ImageOrigin;

/**
 * Draws a loaded post image into its span; until it arrives (or when it fails) the span shows the
 * default image of the same size.
 */
class ImageSpanCallback extends BitmapTask {

	final ImageDrawableSpan span;

	ImageSpanCallback(ImageDrawableSpan span) {
		this.span = span;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		if (bitmap != null) {
			span.drawImage(bitmap);
		} else {
			// On failure, the default image is sized to the renderer's imageWidth and imageHeight,
			// so the span keeps the size it was laid out with.
			span.drawImage(HyperTextRenderer.getDefaultImage(span.owner.imageWidth, span.owner.imageHeight));
		}
	}
}
