/*
 * A gallery page that scales its image through a matrix. reload fits the image to the view
 * whenever the drawable or size changes. A ScaleGestureDetector zooms between the fitted scale and
 * four times it. One-finger drags pan once zoomed. Every touch tells the PagingControl whether the
 * pager may turn the page: only when not zoomed and with one finger.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.aliyun.pwmob.module.ui.imagezoom.viewpager.PagingControl;

/**
 * A gallery page: an ImageProcessView whose image is fitted to the view and can be zoomed with two
 * fingers and moved with one. While it is zoomed in, the pager doesn't turn the page on a drag.
 */
public class ZoomProcessView extends ImageProcessView {

	/** The gallery page this view shows. */
	public int pageIndex;

	private PagingControl viewPager;
	private final Matrix matrix = new Matrix();
	/**
	 * Scale at which the whole image fits the view; it is the zoom floor.
	 */
	private float fitScale = 1f;
	/**
	 * The scale the matrix currently applies, kept in step with every postScale.
	 */
	private float scale = 1f;
	private float lastX, lastY;
	private final ScaleGestureDetector scaleDetector;

	public ZoomProcessView(Context context) {
		this(context, null);
	}

	public ZoomProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Zoom between the fitted size and four times it.
				float next = Math.max(fitScale, Math.min(scale * factor, fitScale * 4));
				factor = next / scale;
				scale = next;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setViewPager(PagingControl viewPager) {
		this.viewPager = viewPager;
	}

	/** Shows the image again at its fitted size. */
	public void reload() {
		Drawable d = getDrawable();
		int vw = getWidth(), vh = getHeight();
		// It does nothing until there is a drawable with a real size and the view has been laid
		// out. onSizeChanged runs it again later.
		if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
			return;
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// Example: a 2160 × 1440 image in a 1080 × 1920 view gives min(0.5, 1.33) = 0.5, so it is
		// drawn 1080 × 720 and moved down (1920 − 720) / 2 = 600 to centre it.
		fitScale = Math.min((float) vw / dw, (float) vh / dh);
		scale = fitScale;
		matrix.reset();
		matrix.postScale(fitScale, fitScale);
		matrix.postTranslate((vw - dw * fitScale) / 2, (vh - dh * fitScale) / 2);
		setImageMatrix(matrix);
	}

	/** Lets go of the image when the page is removed. */
	public void release() {
		setImageDrawable(null);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Every new image starts at its fitted size, with any zoom or pan dropped.
		reload();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reload();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first. zoomed is read after it, so a pinch on this event
		// already counts.
		scaleDetector.onTouchEvent(event);
		boolean zoomed = scale > fitScale;
		if (viewPager != null)
			viewPager.setPagingEnabled(!zoomed && event.getPointerCount() == 1);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning only with one finger and no pinch running, by the move since the last event.
			// lastX and lastY are updated on every move, so the pan doesn't jump when a pinch
			// ends.
			if (zoomed && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Always true, so this view keeps the whole gesture, and the pager turns the page only
		// through setPagingEnabled.
		return true;
	}
}
