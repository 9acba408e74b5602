package com.aliyun.pwmob.controller.index;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class IndexPagerAdapter extends PagerAdapter {

	final IndexActivity activity;

	List items;

	public IndexPagerAdapter(IndexActivity activity,List items) {

		this.activity=activity;
		this.items = items;
	}

	public int getCount() {
	
		return items==null?0:items.size();
	}

	
	/**
	 * Returns the page view itself, which is what lets isViewFromObject compare by identity.
	 */
	public Object instantiateItem(View container, int position) {
		
		((ViewPager) container).addView((View) items.get(position));
		return items.get(position);
	}

	
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	
	public void startUpdate(final View arg0) {

	}

	
	/**
	 * Removes the view from the pager but keeps it in items so it can be added back.
	 */
	public void destroyItem(View arg0, int arg1, Object arg2) {

		((ViewPager) arg0).removeView((View)items.get(arg1));
	}

	
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	
	public Parcelable saveState() {
		return null;
	}

	
	public void finishUpdate(View arg0) {

	}

}
