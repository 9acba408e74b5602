/*
 * The image loader calls back into this class when an emoticon for an EmoticonImageSpan is ready.
 * It wraps the bitmap in a drawable sized to the image and hands it to the span.
 */
package com.aliyun.pwmob.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import unnamed.BitmapTask;
import unnamed.ImageOrigin;

/**
 * Puts a loaded emoticon into its span. An image that arrives later than the text was laid out
 * makes the text view lay its text out again, since the span's width changes.
 */
class EmoticonImageCallback extends BitmapTask {

	final EmoticonImageSpan span;

	EmoticonImageCallback(EmoticonImageSpan span) {
		this.span = span;
	}

	@Override
	public void display(Object tag, Bitmap bitmap, ImageOrigin source) {
		// A null bitmap changes nothing, and the span keeps whatever drawable it had.
		if (bitmap != null) {
			BitmapDrawable drawable = new BitmapDrawable(span.owner.context.getResources(), bitmap);
			// The bounds are set to the bitmap's own size so the span is measured and drawn at
			// that size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			span.setDrawable(drawable);
			// Only for source backstage is the text set again to itself, which makes the TextView
			// measure the spans again. For other sources the drawable is only swapped in.
			if (source == ImageOrigin.backstage) {
				span.owner.textView.setText(span.owner.textView.getText());
			}
		}
	}
}
