/*
 * Wraps a Bitmap as a Drawable that paints it unscaled at the canvas origin and reports the
 * bitmap's pixel size as both its intrinsic and its minimum size. One Paint, with dithering and
 * bitmap filtering on, is shared by draw and by the alpha and color-filter setters, so those
 * settings apply to every later draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapBackedDrawable extends Drawable {
    protected Bitmap bitmap;
    protected Paint paint;

    public BitmapBackedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas) {
        // Draws at 0,0 of the canvas without scaling; the drawable's bounds are not used.
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
    }

    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    public int getMinimumHeight() {
        return bitmap.getHeight();
    }

    public int getMinimumWidth() {
        return bitmap.getWidth();
    }

    public int getOpacity() {
        // Translucent, since the bitmap may have alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
