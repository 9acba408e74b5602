/*
 * Loads, sizes and handles taps for one inline thumbnail made by HyperTextRenderer, reading size,
 * padding, load config, text view and click listener from that renderer. loadDrawable picks the
 * bitmap: the shared link icon in gallery mode, an asynchronous thumbnail fetch in picture mode,
 * or otherwise the shared default image. drawImage sets the bounds and makes the text view lay out
 * again. getSize reports the same box before any drawable exists, so lines keep their height while
 * loading.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.forum.GalleryActivity;

import unnamed.ClickableImageSpan;
import unnamed.DeviceUtil;
import unnamed.ImageMode;

/**
 * Span for one inline thumbnail. In gallery mode (linked net pictures) a link icon is drawn, and a
 * tap opens the gallery over the group's linked pictures.
 */
class ImageDrawableSpan extends ClickableImageSpan {

    /**
     * True for linked net pictures, which show the link icon and open the gallery over the run's
     * links.
     */
    final boolean galleryMode;

    final String sourcePath;

    final String targetUrl;

    final HyperTextRenderer owner;

    ImageDrawableSpan(HyperTextRenderer owner, String path, boolean galleryMode, String sourcePath,
            String targetUrl) {
        super(path);
        this.owner = owner;
        this.galleryMode = galleryMode;
        this.sourcePath = sourcePath;
        this.targetUrl = targetUrl;
    }

    /**
     * Row-starting images sit at x = 0; others shift right by padding - 1 dp, e.g. padding 8 gives
     * a 7 dp offset with the image width added after it.
     */
    void drawImage(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(bitmap);
        if(rowStart){
            d.setBounds(0, 0, owner.imageWidth, owner.imageHeight);
        }else{
            d.setBounds(DeviceUtil.dpToPx(owner.padding - 1), 0,
                    DeviceUtil.dpToPx(owner.padding - 1) + owner.imageWidth, owner.imageHeight);
        }
        this.setDrawable(d);
        // The text view is relaid out, measured and invalidated at once so the new size shows
        // without waiting; the invalidated area reaches 100 px below its current height.
        owner.textView.requestLayout();
        
        owner.textView.measure(-1, -1);
        owner.textView.invalidate(0, 0, owner.textView.getWidth(), owner.textView.getHeight()+100);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing in either mode, even though gallery mode never
        // calls the listener.
        if (owner.imageClickListener != null) {
            if (galleryMode) {
                ViewMoreSpan span = (ViewMoreSpan) this.getTag();
                Intent intent = new Intent(owner.context, GalleryActivity.class);
                // The position is this image's index among the linked items, matched by source
                // path, e.g. the third link gives 2.
                int count = span.getLinkItems().size();
                // The position stays -1 when sourcePath is not among the link items.
                int position = -1;
                for (int i = 0; i < count; i++) {
                    if (sourcePath.equals(span.getLinkItems().get(i).path)) {
                        position = i;
                        break;
                    }
                }
                intent.putExtra("position", position);
                intent.putExtra("gridview_images", span.getLinkItems());
                owner.context.startActivity(intent);
            } else {
                owner.imageClickListener.onImageClick(view, targetUrl, galleryMode);
            }
        }
    }

    @Override
    public void loadDrawable(String path) {
        // The paragraph-break setting is applied before any bitmap is drawn.
        this.setParagraphBreak(owner.paragraphBreak);
        if(galleryMode){
            drawImage(HyperTextRenderer.getLinkImage(owner.imageWidth, owner.imageHeight));
        }else if (AppState.displayMode == ImageMode.PIC_MODE) {
            AppState.getThumbCache().displayWithOptions(path, new ImageSpanCallback(this), owner.imageConfig);
        } else {
            drawImage(HyperTextRenderer.getDefaultImage(owner.imageWidth, owner.imageHeight));
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect;
        if(drawable != null){
            rect = drawable.getBounds();
        }else if(rowStart){
            rect = new Rect(0, 0, owner.imageWidth, owner.imageHeight);
        }else{
            rect = new Rect(DeviceUtil.dpToPx(owner.padding - 1), 0,
                    DeviceUtil.dpToPx(owner.padding - 1) + owner.imageWidth, owner.imageHeight); 
        }
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
            fm.leading = 0;
        }
        return rect.right;
    }
}
