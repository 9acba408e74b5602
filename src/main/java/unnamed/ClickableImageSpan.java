/*
 * A replacement span whose image can be tapped. draw loads the image through the subclass's
 * loadDrawable and records the rectangle it was drawn in. hitTest checks touch points against that
 * rectangle and honours the clickable flag. setDrawable clears the rectangle so that the next draw
 * rebuilds it from the new image's bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class ClickableImageSpan extends LazyDrawableSpan implements TouchClickable {
    
    private Object tag;
    private boolean clickable = true;
	protected Rect bounds = new Rect();
	public boolean rowStart = true;
	protected String url;
	protected boolean paragraphBreak;
	
	@Override
	public void setDrawable(Drawable newDrawable) {
		super.setDrawable(newDrawable);
		// Forces draw to place the new image again, since the old rectangle may not match its
		// size.
		bounds = null;
	}

	
	public Object getTag()
	{
		return tag;
	}
	
	public void setTag(Object tag)
	{
		this.tag = tag;
	}
	
	
	
	public ClickableImageSpan(String resName) {
		super(resName);
	}


	public ClickableImageSpan(String resName, int alignment) {
		super(resName, alignment);
	}


	public void setClickable (boolean clickable)
	{
		this.clickable = clickable;
	}

	/** The link the image leads to. */
	public void setUrl(String url)
	{
		this.url = url;
	}

	/** Whether the image stands on a line of its own. */
	public void setParagraphBreak(boolean paragraphBreak)
	{
		this.paragraphBreak = paragraphBreak;
	}

	@Override
	public boolean hitTest (int x, int y)
	{      
		// bounds stays null until draw has placed the image, so a touch before the first draw
		// never hits.
		boolean hit = (bounds != null && clickable);
		return hit && bounds.contains(x, y);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
			int top, int y, int bottom, Paint paint) {
		
		if(drawable == null)
		{
			loadDrawable(resourceName);
			if(drawable != null)
			{
				bounds = new Rect(drawable.getBounds());
				// The rectangle uses draw's x and top, e.g. a 40x40 image drawn at x=12, top=100
				// gives Rect(12,100,52,140).
				bounds.offsetTo((int)x,top);
			}
		}
		// Still loading (the image arrives later): nothing to draw yet.
		if(drawable == null)
			return;
		
		if(bounds == null)
		{
			bounds = new Rect(drawable.getBounds());
			bounds.offsetTo((int)x,top);
		}
		
		canvas.save();
		canvas.translate(x, top);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		if(drawable==null)
			loadDrawable(resourceName);
		
		Rect rect = drawable.getBounds();
		if (fm != null) {
			// The image sits wholly above the baseline: a bounds bottom of 40 gives ascent and top
			// of -40, with no descent or leading.
			fm.ascent = -rect.bottom;
			fm.descent = 0;

			fm.top = fm.ascent;
			
			fm.bottom = 0;
			fm.leading = 0;
		}

		return rect.right;
	}

}
