/*
 * Sends taps in a TextView to spans. On touch down and up, the point is converted to a character
 * offset in the layout. A ClickableSpan at that offset wins; otherwise each TouchClickable span
 * there is asked through hitTest. One shared instance comes from getInstance. A static marker span
 * records that focus entered backwards.
 */
package unnamed;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableMovementMethod extends LinkMovementMethod {
	
	/**
	 * A NoCopySpan, so the marker is not carried into copies of the text.
	 */
	private static Object focusMarker = new NoCopySpan.Concrete();

	private static ClickableMovementMethod instance;
	
	public static ClickableMovementMethod getInstance()
	{
		// Created on the first call and reused after that.
		if(instance == null)
			instance = new ClickableMovementMethod();
		return instance;
	}
	
	
	@Override
    public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
            text.removeSpan(focusMarker);
    }
    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
            Selection.removeSelection(text);
            if ((dir & View.FOCUS_BACKWARD) != 0) {
                // Entering focus backwards puts a zero-width marker at offset 0; any other
                // direction removes it.
                text.setSpan(focusMarker, 0, 0, Spannable.SPAN_POINT_POINT);
            } else {
                    text.removeSpan(focusMarker);
            }
    }

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
			
			
			int action = event.getAction();
			int x;
			int y;
	
			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_DOWN) {
				x = (int) event.getX();
				y = (int) event.getY();
				

				// Converts view coordinates to layout coordinates: padding is subtracted and
				// scroll is added, e.g. a tap at x=50 with left padding 10 and scroll 30 gives
				// x=70.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// First check ClickableSpan
				ClickableSpan[] link = buffer.getSpans(off, off,
						ClickableSpan.class);

				if (link.length != 0) {
					// On up, the first link fires and the event is not consumed; on down, the
					// link's text is selected and the event is consumed.
					if (action == MotionEvent.ACTION_UP) {
						link[0].onClick(widget);
						return false;
					} else if (action == MotionEvent.ACTION_DOWN) {
						Selection.setSelection(buffer,
								buffer.getSpanStart(link[0]),
								buffer.getSpanEnd(link[0]));
						return true;
					}
				}
				// Second, if there was no ClickableSpan then check TouchClickable spans
				TouchClickable[] clickableSpans = buffer.getSpans(off, off, TouchClickable.class);
							
				if (clickableSpans.length != 0) {
					// Down is consumed only when some span's hitTest succeeds; up calls onClick on
					// the first span that hits and still returns false.
					boolean ret = false;
					for(TouchClickable span: clickableSpans)
					{	
						if(span.hitTest(x,y))
						{
							if (action == MotionEvent.ACTION_UP) 
							{
								span.onClick(widget);
								break;
								
							}
							else if (action == MotionEvent.ACTION_DOWN) 
							{
								ret = true;
								break;
							}
							Selection.removeSelection(buffer);
						}
					}
					
					return ret;
				}

				// No span lies at the offset, so any selection left by an earlier down on a link
				// is cleared.
				Selection.removeSelection(buffer);
			}
	
			return false;
		}
}
