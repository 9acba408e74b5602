/*
 * An ImageView that shows download state over its image. While imageSource is defaultImage and
 * progress is above 0, it draws a 4 dp bar along the bottom and a percentage in the middle. When
 * imageSource is error, it draws a centred failure hint. The show flags switch each part off. The
 * setters only store values; callers call invalidate to redraw.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BitmapUtils;
import unnamed.ImageOrigin;

/**
 * An ImageView that, while its image is still downloading (defaultImage), draws the progress as a
 * bar along its bottom and as a percentage, and a hint when the image failed.
 */
public class ImageProcessView extends ImageView {

	private float progress;
	/**
	 * Starts as defaultImage, so a fresh view draws progress as soon as progress is above 0.
	 */
	private ImageOrigin imageSource = ImageOrigin.defaultImage;
	private boolean showText = true;
	private boolean showProgress = true;
	private boolean showHint = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ImageProcessView(Context context) {
		super(context);
	}

	public ImageProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The downloaded fraction, 0 to 1. */
	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setImageSource(ImageOrigin imageSource) {
		this.imageSource = imageSource;
	}

	public ImageOrigin getImageSource() {
		return imageSource;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setShowHint(boolean showHint) {
		this.showHint = showHint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		paint.setTextSize(BitmapUtils.dpToPx(getContext(), 14));
		paint.setTextAlign(Paint.Align.CENTER);
		// With progress at 0, nothing is drawn over the default image.
		if (imageSource == ImageOrigin.defaultImage && progress > 0) {
			if (showProgress) {
				paint.setColor(0xFF3399FF);
				// The bar runs from the left edge to w * progress, e.g. 300 px wide at progress
				// 0.42 gives a 126 px bar.
				canvas.drawRect(0, h - BitmapUtils.dpToPx(getContext(), 4), w * progress, h, paint);
			}
			if (showText) {
				paint.setColor(Color.DKGRAY);
				// The percentage is truncated: 0.429 shows "42%". h / 2 is the text baseline, so
				// the text sits slightly above the centre.
				canvas.drawText((int) (progress * 100) + "%", w / 2, h / 2, paint);
			}
		} else if (imageSource == ImageOrigin.error && showHint) {
			paint.setColor(Color.DKGRAY);
			canvas.drawText("图片加载失败", w / 2, h / 2, paint);
		}
	}
}
