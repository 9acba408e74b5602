/*
 * Moves the tab underline cursor and starts the matching tab activity when the thread list pager
 * settles on a page. The x positions of the three tabs are computed once from the activity's
 * cursor offset and width. Each selection animates from the previous tab's x, read from
 * activity.currentTab, to the new one, then records the new tab.
 */
package com.aliyun.pwmob.controller.forum;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

// 滑动页面切换tab
public class ThreadListPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Cursor x for tab 1: two offsets plus one cursor width. For example, offset 20 and width 100
	 * give 140.
	 */
	int offsetFirst;

	/**
	 * Cursor x for tab 2, twice offsetFirst; with the example above, 280.
	 */
	int offsetSecond;

	final ThreadListIndexActivity activity;

	public ThreadListPageChangeListener(ThreadListIndexActivity activity) {
		this.activity = activity;

		// Read once here, so the activity's cursorOffset and cursorWidth must be set before this
		// listener is built.
		offsetFirst = activity.cursorOffset * 2 + activity.cursorWidth;
		offsetSecond = offsetFirst * 2;

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		// Each case builds a move from the x of the previous tab to the x of the selected tab.
		// Leaving tab 0 starts at cursorOffset, while arriving at tab 0 ends at 0.
		switch (position) {
		case 0:
			if (activity.currentTab == 1) {
				animation = new TranslateAnimation(offsetFirst, 0, 0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(offsetSecond, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, offsetFirst,
						0, 0);
			} else if (activity.currentTab == 2) {
				animation = new TranslateAnimation(offsetSecond, offsetFirst,
						0, 0);
			}
			break;
		case 2:
			if (activity.currentTab == 0) {
				animation = new TranslateAnimation(activity.cursorOffset, offsetSecond,
						0, 0);
			} else if (activity.currentTab == 1) {
				animation = new TranslateAnimation(offsetFirst, offsetSecond,
						0, 0);
			}
			break;
		}

		// Must be updated after building the animation, since the switch reads the old value as
		// the start point.
		activity.currentTab = position; // 当前位置

		// 启动当前页签对应的活动
		activity.activityManager.startActivity(activity.tabTags[position], activity.tabIntents[position]);

		// 切换线条移动时的模式
		animation.setFillAfter(true);
		// FillAfter keeps the cursor at its end point after the 200 ms move instead of jumping
		// back.
		animation.setDuration(200);
		activity.cursor.startAnimation(animation);
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

}
