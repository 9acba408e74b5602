/*
 * Paints a drawable behind each line the span covers. Four drawables are chosen from by whether
 * the line is first, last, both or in the middle. The span also reserves a 10-pixel leading margin
 * on every line and greys its text. The span's own start and end are read from the text on the
 * first background draw and then kept.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.UpdateAppearance;

public class DrawableLineSpan extends CharacterStyle implements LeadingMarginSpan, LineBackgroundSpan, UpdateAppearance{

	  private Drawable startAndEndDrawable;
	  private Drawable startDrawable;
	  private Drawable middleDrawable;
	  private Drawable endDrawable;
	  /**
	   * Stays -1 until drawBackground reads the span's range, and that only happens for
	   * SpannedString or SpannableString text.
	   */
	  private int spanStart = -1;
	  private int spanEnd = -1;
	  
	  public DrawableLineSpan(Drawable startAndEndDrawable, Drawable startDrawable, Drawable middleDrawable, Drawable endDrawable){
	    this.startAndEndDrawable = startAndEndDrawable;
	    this.startDrawable = startDrawable;
	    this.middleDrawable = middleDrawable;
	    this.endDrawable = endDrawable;
	  }
	  
	  @Override
	  public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {     
	    if(spanStart == -1){
	      //If used in a SpannedString
	      if(text instanceof SpannedString){
	        SpannedString st = (SpannedString)text;
	        spanStart = st.getSpanStart(this);
	        spanEnd = st.getSpanEnd(this);
	      }
	      //If used in a SpannableString
	      else if(text instanceof SpannableString){
	        SpannableString st = (SpannableString)text;
	        spanStart = st.getSpanStart(this);
	        spanEnd = st.getSpanEnd(this);
	      }
	    }
	    
	    // A line is first when it starts exactly at spanStart, and last when end+1 reaches
	    // spanEnd; e.g. with spanEnd 30, a line ending at 29 or later counts as last.
	    Drawable draw;
	    //Start and/or end of text
	    if( start == spanStart ){
	      //Line is both first and last
	      if(end+1 >= spanEnd){ draw = startAndEndDrawable; }
	      //First line only
	      else{ draw = startDrawable; }
	      
	    }
	    //Middle of the text or end!
	    else{ 
	      //Last line
	      if(end+1 >= spanEnd){ draw = endDrawable; }
	      //Middle line
	      else{ draw = middleDrawable;}
	    }
	    //Extends 3 pixels below the line bottom
	    draw.setBounds(left, top, right, bottom+3);
	    // The same drawable object is re-bounded for each line, so drawing must follow setBounds
	    // at once.
	    draw.draw(c);
	  }

	  /**
	   * Nothing is drawn in the margin; only its width from getLeadingMargin matters.
	   */
	  @Override
	  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {}

	  /**
	   * First and later lines alike are indented 10 pixels.
	   */
	  @Override
	  public int getLeadingMargin(boolean first) { return 10; }

	  /**
	   * Sets the paint colour to grey for the text under this span.
	   */
	  @Override
	  public void updateDrawState(TextPaint tp) { tp.setColor(Color.GRAY); }
	  
	}
