/*
 * Draws the placeholder shown inside an image container while a picture loads or after it fails: a
 * centred icon with a line of grey bold text beneath it. The geometry is fixed in the constructor:
 * the icon box is centred in the container, and textY comes from the text paint's metrics, so the
 * paint is created there. drawProgress fills a "water" drawable from the bottom up as progress
 * grows, and drawFailed draws the fail icon with a retry message instead.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.DeviceUtil;

public class ImageLoadingPlaceholder {

	private Drawable failDrawable;
	private Paint textPaint;  
	private Drawable waterDrawable;
	private Drawable galleryDrawable;
	
	private int containerWidth;
	private int containerHeight;
	private int offsetX;
	private int offsetY;
	private int imageWidth;
	private int imageHeight;
	private float textY;
	
	private Context context;
	
	public ImageLoadingPlaceholder(Context context, int containerWidth, int containerHeight, int imageWidth, int imageHeight){
		this.context = context;
		galleryDrawable = context.getResources().getDrawable(R.drawable.default_image_gallery);
		waterDrawable = context.getResources().getDrawable(
				R.drawable.default_image_water);
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.containerWidth = containerWidth;
		this.containerHeight = containerHeight;
		// Centres the icon box: container 300 and image 100 give an offset of 100.
		offsetX = (containerWidth - imageWidth)/2;
		offsetY = (containerHeight - imageHeight)/2;
		// The text sits below the icon's bottom edge, plus the font's bottom, plus half the gap
		// between bottom and descent, plus a 15 dp margin.
		textY = offsetY + imageHeight + getTextPaint().getFontMetricsInt().bottom + (getTextPaint().getFontMetricsInt().bottom - getTextPaint().getFontMetricsInt().descent)/2 + DeviceUtil.dpToPx(15);
	}

	/**
	 * Loaded on first use, so a placeholder that never fails never loads it.
	 */
	protected Drawable getFailDrawable(){
		if(failDrawable == null){
			failDrawable = context.getResources().getDrawable(R.drawable.default_image_fail_small);
		}
		return failDrawable;
	}
	
	public void drawFailed(Canvas canvas){
		getFailDrawable().setBounds(offsetX, offsetY, offsetX
					+ imageWidth, offsetY + imageHeight);
		getFailDrawable().draw(canvas);
		canvas.drawText("图片加载失败，点击重新下载", containerWidth / 2.0f, textY,
				getTextPaint());
	}

	public void drawProgress(Canvas canvas, float progress) {
		galleryDrawable.setBounds(offsetX, offsetY, offsetX
				+ imageWidth, offsetY + imageHeight);
		galleryDrawable.draw(canvas);

		// Progress below 0 draws only the gallery icon; 0 to 1 also draws the water and a label.
		if (progress > -1) {
			// The empty top part: progress 0.25 with imageHeight 80 gives 60, so the water covers
			// the lower 20 px.
			int waterHeight = (int) (imageHeight * (1 - progress));
			waterDrawable.setBounds(offsetX,
					offsetY + waterHeight, offsetX + imageWidth,
					offsetY + imageHeight);
			waterDrawable.draw(canvas);
			// Zero shows the loading label, and any other value shows a truncated percentage, e.g.
			// 0.256 shows 25%.
			canvas.drawText(
					progress == 0 ? "正在加载" : ("正在下载图片   " + (int) (100 * progress) + "%"),
					containerWidth / 2.0f, textY,
					getTextPaint());
		}
	}
	
	protected Paint getTextPaint(){
		if(textPaint == null){
			textPaint = new Paint();
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint.setXfermode(null);
			// Centre alignment makes the x of containerWidth / 2 centre the label in the
			// container.
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(20f);
			textPaint.setColor(Color.parseColor("#b6b6b6"));
			textPaint.setAntiAlias(true);
		}
		return textPaint;
	}
}
