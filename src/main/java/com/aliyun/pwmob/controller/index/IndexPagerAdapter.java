/*
 * Pages a fixed list of views for IndexActivity's ViewPager. Each page object is the view itself:
 * it is added to the pager when instantiated and removed when destroyed, and isViewFromObject
 * matches views by identity. The state-saving and update hooks do nothing.
 */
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

	
	public Object instantiateItem(View container, int position) {
		
		((ViewPager) container).addView((View) items.get(position));
		// Returns the view itself as the page key, which isViewFromObject then compares by
		// reference.
		return items.get(position);
	}

	
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	
	public void startUpdate(View container) {

	}

	
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View)items.get(position));
	}

	
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
	public Parcelable saveState() {
		return null;
	}

	
	public void finishUpdate(View container) {

	}

}
