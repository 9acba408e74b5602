/*
 * Pages the thread screen by adding and removing the prebuilt views from the list it is given.
 * Each page view is itself the key that instantiateItem returns, so isViewFromObject compares by
 * identity. No state is saved or restored.
 */
package com.aliyun.pwmob.controller.forum;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

// 帖子回复列表页面适配器
class ThreadInfoPagerAdapter extends PagerAdapter {

	final ThreadInfoActivity activity;
	List views;

	public ThreadInfoPagerAdapter(ThreadInfoActivity activity,
			List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list yields zero pages instead of an exception.
		return views == null ? 0 : views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position));
		// The view itself is returned as the page key, which is what the identity check in
		// isViewFromObject relies on.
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
		// Returning null means the pager keeps no adapter state across recreation.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
