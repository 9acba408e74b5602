/*
 * Keeps the gallery in step when a page is selected. It updates the position and title, shows the
 * tool bar for pages whose state is false, and reloads the primary view on every selection after
 * the first.
 */
package com.aliyun.pwmob.controller.forum;

import android.support.v4.view.ViewPager;
import android.view.View;

import unnamed.AnimationUtils;
import unnamed.ImageOrigin;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	PageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	// 选中新页面
	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		if (activity.pagerAdapter.getCount() > 0) {
			activity.titleView.setText("第 " + ((position + 1)) + "/"
					+ activity.pagerAdapter.getCount() + " 张");
		}
		// Indexed by the new position, so selectedStates must already hold an entry for that
		// position.
		if (!(Boolean) GalleryActivity.selectedStates.get(activity.position)) {
			if (activity.toolLayout.getVisibility() == View.GONE) {
				AnimationUtils.fadeIn(activity.toolLayout);
			}
		}
		// firstLoad skips the reload on the first selection; after that, a primary view whose
		// image came from cache or backstage is reloaded.
		if (activity.progressView != null && !activity.firstLoad) {
			ImageOrigin origin = activity.progressView.getImageSource();
			if (origin == ImageOrigin.backstage || origin == ImageOrigin.cache) {
				activity.progressView.reload();
			}
		}
		activity.firstLoad = false;

	}
}
