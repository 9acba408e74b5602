/*
 * Fades a view in or out over 200 ms. Both animations are created on first use and then shared by
 * every later call, and the view's visibility is switched as soon as the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtils {

	public static AlphaAnimation fadeOutAnimation;
	public static AlphaAnimation fadeInAnimation;

	public static void fadeIn(View v) {
		if (null == fadeInAnimation) {
			fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
			fadeInAnimation.setDuration(200);
		}

		v.startAnimation(fadeInAnimation);
		v.setVisibility(View.VISIBLE);
	}

	public static void fadeOut(View v) {
		if (null == fadeOutAnimation) {
			fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
			fadeOutAnimation.setDuration(200);
		}
		
		v.startAnimation(fadeOutAnimation);
		v.setVisibility(View.GONE);
	}
}
