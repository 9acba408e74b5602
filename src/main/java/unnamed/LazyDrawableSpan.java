/*
 * A ReplacementSpan whose drawable is obtained on demand. Both getSize and draw call the
 * subclass's loadDrawable while drawable is null, and the span measures zero until a drawable
 * exists. draw lines up the image's bottom with the line bottom, or lifts it by the font descent
 * for ALIGN_BASELINE.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ReplacementSpan;

public abstract class LazyDrawableSpan extends ReplacementSpan {
	// Note: if drawable is null, then size and metrics are 0
    protected final int alignment;

    protected Drawable drawable;
    protected String resourceName;
    abstract public void loadDrawable(String resName);
    
    public void setDrawable(Drawable newDrawable){
    	drawable = newDrawable;
    }
    
	public LazyDrawableSpan(String resourceName) {
		// Without an explicit alignment, the image sits on the line bottom.
		alignment = DynamicDrawableSpan.ALIGN_BOTTOM;
		this.resourceName = resourceName;
	}

	public LazyDrawableSpan(String resourceName, int alignment) {
		this.alignment = alignment;
		this.resourceName = resourceName;
	}

	
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
			int top, int y, int bottom, Paint paint) {
		
		if(drawable==null)
			loadDrawable(resourceName);
		
		if(drawable != null)
		{
			canvas.save();
			
			// e.g. line bottom 120, image bounds bottom 40 and descent 8 give transY 72 for
			// ALIGN_BASELINE, otherwise 80.
			int transY = bottom - drawable.getBounds().bottom;
			
			if (alignment == DynamicDrawableSpan.ALIGN_BASELINE) {
				transY -= paint.getFontMetricsInt().descent;
			}
	
			canvas.translate(x, transY);
			drawable.draw(canvas);
			canvas.restore();
		}
		
		
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		
		if(drawable==null)
			loadDrawable(resourceName);
		
		Rect rect;
		if (drawable == null)
			rect = new Rect(0, 0, 0, 0);
		else{
			
			rect = drawable.getBounds();
			
		}
		
		if (fm != null) {
			// The full image height is reported as ascent, e.g. a bounds bottom of 40 gives ascent
			// -40, and the width is rect.right.
			fm.ascent = -rect.bottom;
			fm.descent = 0;

			fm.top = fm.ascent;
			fm.bottom = 0;
		}
		
		return rect.right;
	}
	
	
}
