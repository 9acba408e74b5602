/*
 * Starts the embedded activity for each selected tab and slides the cursor image under the
 * three-tab bar from the old tab to the new one. Start and end positions are fixed once, in the
 * constructor, from the activity's cursorOffset and cursorWidth, so those must be set before this
 * listener is built. The listener shares selectedIndex and previousIndex with MessageListActivity
 * and relies on previousIndex holding the last page, because the slide starts from that tab.
 */
package com.aliyun.pwmob.controller.message;

import android.app.LocalActivityManager;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MessageListPageChangeListener implements ViewPager.OnPageChangeListener {
	final MessageListActivity activity;
	int tabOffset, doubleTabOffset;
	LocalActivityManager localActivityManager;
	
	public MessageListPageChangeListener(MessageListActivity activity,
			LocalActivityManager localActivityManager) {
		this.activity = activity;
		// The width of one tab: the cursor plus its margin on each side. For example, an offset of
		// 20 and a width of 40 give 80, and doubleTabOffset of 160 is where the third tab starts.
		tabOffset = activity.cursorOffset * 2 + activity.cursorWidth;
		doubleTabOffset = tabOffset * 2;
		this.localActivityManager = localActivityManager;
	}
	
	/**
	 * Starts the activity of the selected tab and slides the indicator
	 * from the previously selected tab to it.
	 */
	@Override
	public void onPageSelected(int pageIndex) {
		activity.selectedIndex = pageIndex;
		// Used when no branch below matches, for example when previousIndex already equals
		// pageIndex.
		Animation animation = new TranslateAnimation(tabOffset, 0, 0, 0);
		localActivityManager.startActivity(activity.activityNames[pageIndex],
				activity.intents[pageIndex]);
		switch (pageIndex) {
			case 0:
				if (activity.previousIndex == 1) {
					animation = new TranslateAnimation(tabOffset, 0, 0, 0);
				} else if (activity.previousIndex == 2) {
					animation = new TranslateAnimation(doubleTabOffset, 0, 0, 0);
				}
			break;
			case 1:
				if (activity.previousIndex == 0) {
					animation = new TranslateAnimation(activity.cursorOffset, tabOffset, 0, 0);
				} else if (activity.previousIndex == 2) {
					animation = new TranslateAnimation(doubleTabOffset, tabOffset, 0, 0);
				}
			break;
			case 2:
				if (activity.previousIndex == 0) {
					animation = new TranslateAnimation(activity.cursorOffset, doubleTabOffset, 0, 0);
				} else if (activity.previousIndex == 1) {
					animation = new TranslateAnimation(tabOffset, doubleTabOffset, 0, 0);
				}
			break;
		}
		// Set only after the switch, because the switch must read the old index.
		activity.previousIndex = pageIndex;
		// Fill-after keeps the cursor at its end position when the 200 ms slide ends, so it does
		// not jump back to its start.
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.cursorImage.startAnimation(animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
