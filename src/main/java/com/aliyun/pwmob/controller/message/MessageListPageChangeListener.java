package com.aliyun.pwmob.controller.message;

import android.app.LocalActivityManager;
import android.support.v4.view.ak;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MessageListPageChangeListener implements ak {
	final MessageListActivity activity;
	int tabOffset, doubleTabOffset;
	LocalActivityManager localActivityManager;
	
	public MessageListPageChangeListener(MessageListActivity activity,
			LocalActivityManager localActivityManager) {
		this.activity = activity;
		tabOffset = activity.tabWidth * 2 + activity.tabSpacing;
		doubleTabOffset = tabOffset * 2;
		this.localActivityManager = localActivityManager;
	}
	
	/**
	 * Starts the activity of the selected tab and slides the indicator
	 * from the previously selected tab to it.
	 */
	@Override
	public void a(int pageIndex) {
		activity.currentTab = pageIndex;
		Animation animation = new TranslateAnimation(tabOffset, 0, 0, 0);
		localActivityManager.startActivity(activity.tabIds[pageIndex],
				activity.tabIntents[pageIndex]);
		switch (pageIndex) {
			case 0:
				if (activity.previousTab == 1) {
					animation = new TranslateAnimation(tabOffset, 0, 0, 0);
				} else if (activity.previousTab == 2) {
					animation = new TranslateAnimation(doubleTabOffset, 0, 0, 0);
				}
			break;
			case 1:
				if (activity.previousTab == 0) {
					animation = new TranslateAnimation(activity.tabWidth, tabOffset, 0, 0);
				} else if (activity.previousTab == 2) {
					animation = new TranslateAnimation(doubleTabOffset, tabOffset, 0, 0);
				}
			break;
			case 2:
				if (activity.previousTab == 0) {
					animation = new TranslateAnimation(activity.tabWidth, doubleTabOffset, 0, 0);
				} else if (activity.previousTab == 1) {
					animation = new TranslateAnimation(tabOffset, doubleTabOffset, 0, 0);
				}
			break;
		}
		activity.previousTab = pageIndex;
		animation.setFillAfter(true);
		animation.setDuration(200);
		activity.indicatorView.startAnimation(animation);
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void b(int state) {
		
	}
}
