/*
 * Paints a topic tag's background: a rectangle in the given colour with a faint drop shadow, and
 * the notes_bg bitmap stretched along its bottom edge.
 */
package com.aliyun.pwmob.controller.index;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.aliyun.pwmob.www_360qh_com.R;

class NotesBackgroundDrawable extends BitmapDrawable {

    int backgroundColor;
    final TopicActivity activity;

    public NotesBackgroundDrawable(TopicActivity activity, int backgroundColor) {
        this.activity = activity;
        this.backgroundColor = backgroundColor;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setColor(this.backgroundColor);
        paint.setShadowLayer(1, 0, 1, 0x10000000);
        Rect rect = canvas.getClipBounds();
        // Keeps the bottom 6 px of the clip area out of the rectangle; the bitmap strip takes the
        // lowest 5 px, leaving a 1 px gap.
        rect.bottom -= 6;
        canvas.drawRect(rect, paint);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.notes_bg);

        // Clip bounds are read again because the first Rect was shrunk in place.
        rect = canvas.getClipBounds();
        // The strip spans from x 0 to the full clip width.
        bitmapDrawable.setBounds(0, rect.bottom - 5, rect.width(), rect.bottom);
        bitmapDrawable.draw(canvas);
        canvas.restore();
    }

}
