package unnamed;

import android.view.View;

/** 
 * An interface for dealing with touch details in the click-handling movement method. 
 *
 */
public interface TouchClickable{
	/**
	 * x and y are layout coordinates, with padding removed and scroll added, as
	 * ClickableMovementMethod computes them.
	 */
	public boolean hitTest(int x, int y);
	public void onClick(View widget);
}
