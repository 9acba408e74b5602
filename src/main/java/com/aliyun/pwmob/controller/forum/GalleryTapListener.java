/*
 * On a confirmed single tap in the gallery, either displays the current page's full image again or
 * fades the tool bar in or out.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.pwmob.AppState;

import unnamed.AnimationUtils;
import unnamed.ImageItem;

class GalleryTapListener extends GestureDetector.SimpleOnGestureListener {
	final GalleryActivity activity;

	GalleryTapListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// Before the images have loaded there is no state for the page, and a tap only toggles
		// the tool bar.
		if (activity.position < GalleryActivity.selectedStates.size()
				&& !(Boolean) GalleryActivity.selectedStates.get(activity.position)) {
			// A page whose state entry is false has its bigUrl displayed again into the current
			// progressView instead of toggling the bar.
			AppState.getThumbCacheWithListener().displayViewWithOptions(
					((ImageItem) activity.pagerAdapter.items.get(activity.position)).bigUrl,
					activity.progressView, activity.imageConfig);
		} else {
			// GONE counts as hidden, so the bar fades in; any other visibility fades it out.
			if (activity.toolLayout.getVisibility() == View.GONE) {
				AnimationUtils.fadeIn(activity.toolLayout);
			} else {
				AnimationUtils.fadeOut(activity.toolLayout);
			}
		}
		return super.onSingleTapConfirmed(event);
	}
}
