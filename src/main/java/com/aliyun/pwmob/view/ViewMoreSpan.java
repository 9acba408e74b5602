/*
 * Image span that paints a full-width button with a "view remaining images" label instead of
 * loading an image. It also keeps two lazily created lists of ImageItem entries, images and links,
 * for callers to fill. getSize reserves the line height of a 60 px font, and draw places the
 * button within it and records its rectangle in the inherited bounds.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

import unnamed.ClickableImageSpan;
import unnamed.DeviceUtil;
import unnamed.ImageItem;

public abstract class ViewMoreSpan extends ClickableImageSpan
{
    private int width;
    private Context context;
    private ArrayList<ImageItem> imageItems;
    private ArrayList<ImageItem> linkItems;

    public ViewMoreSpan(int width, Context context)
    {
        super("");
        this.context = context;

        // A non-positive width falls back to the screen width less 14 dp, converted to pixels. For
        // example, a 360 dp screen gives 346 dp.
        if (width > 0)
            this.width = width;
        else
            this.width = DeviceUtil.dpToPx(DeviceUtil.getScreenWidthDp() - 14);


    }

    /**
     * The URL is ignored, because this span has no image source.
     */
    @Override
    public void setUrl(String url)
    {
    }

    @Override
    public void loadDrawable(String path)
    {
        // The button is painted by draw(); there is no image to load.
    }

    public void addImageItem(ImageItem item)
    {
        getImageItems().add(item);
    }

    /**
     * The list is created on first use, and the same instance is returned afterwards, so items
     * added through addImageItem stay in it.
     */
    public ArrayList<ImageItem> getImageItems()
    {
        if (imageItems == null)
        {
            imageItems = new ArrayList<ImageItem>();
        }
        return imageItems;
    }

    public void addLinkItem(ImageItem item)
    {
        getLinkItems().add(item);
    }

    /**
     * The list is created lazily in the same way as the image list.
     */
    public ArrayList<ImageItem> getLinkItems()
    {
        if (linkItems == null)
        {
            linkItems = new ArrayList<ImageItem>();
        }
        return linkItems;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        // Drawing uses the canvas clip width rather than the width field.
        Rect rect = canvas.getClipBounds();
        paint.setTextSize(DeviceUtil.spToPx(20));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setXfermode(null);
        Drawable button = context.getResources().getDrawable(R.drawable.button_modify_head);
        // The button runs from 10 dp to 46 dp below the line top, making it 36 dp tall.
        button.setBounds((int) x,
                DeviceUtil.dpToPx(10) + top,
                (int) (x + rect.width()),
                DeviceUtil.dpToPx(46) + top);
        button.draw(canvas);
        // The label is centred horizontally over the button. Its baseline sits 28 dp below the
        // top, the middle of the 10 to 46 dp band, shifted by the font's bottom metrics.
        canvas.drawText("查看剩余图片",
                x + rect.width() / 2,
                top + DeviceUtil.dpToPx(28) + paint.getFontMetricsInt().bottom + (paint
                        .getFontMetricsInt().bottom - paint.getFontMetricsInt().descent) / 2,
                paint);

        // The button rectangle is stored in the inherited bounds and then moved so its top-left
        // corner is at (x, top). It keeps the 36 dp height but starts at the line top.
        bounds = button.getBounds();
        bounds.offsetTo((int) x, top);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm)
    {
        // When fm is null, the caller wants only the width, so no metrics are changed.
        if (fm != null)
        {
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            // The 60 px size only sets the line height reserved for the span; the text is drawn
            // later at 20 sp with the caller's paint.
            p.setTextSize(60);
            p.setAntiAlias(true);

            Paint.FontMetricsInt newFM = p.getFontMetricsInt();

            // Bounds use the configured width and the line height of the larger font
            int h = newFM.bottom - newFM.top;
            bounds = new Rect(0, 0, width, h);

            // update FontMetricsInt to be consistent with new bound
            fm.ascent = newFM.ascent;
            fm.descent = newFM.descent;
            fm.top = newFM.top;
            fm.bottom = newFM.bottom;
            fm.leading = newFM.leading;

            return width;
        }

        return width;
    }
}
