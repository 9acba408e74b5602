/*
 * Pages the thread list screen by adding and removing the prebuilt tab views from the given list.
 * Each view is its own page key, and pages match their keys by identity. The LocalActivityManager
 * is kept in a field, and no pager state is saved.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.LocalActivityManager;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ThreadListPagerAdapter extends PagerAdapter {

	/**
	 * Held alongside the view list and the activity manager passed to the constructor.
	 */
	final ThreadListIndexActivity activity;
	List views;
	LocalActivityManager localActivityManager;

	public ThreadListPagerAdapter(ThreadListIndexActivity activity,
			LocalActivityManager lam, List views) {
		this.activity = activity;
		this.views = views;
		this.localActivityManager = lam;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// Unlike the thread info pager, no null check is done here, so views must be non-null.
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		// Returning the view itself as the key lets isViewFromObject match pages by reference.
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// Null means nothing is restored after recreation, and restoreState ignores its input.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
