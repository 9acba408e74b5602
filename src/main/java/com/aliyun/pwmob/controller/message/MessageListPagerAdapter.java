/*
 * Gives a ViewPager a fixed list of prebuilt page views. A page's view is added to the pager when
 * the page is created and removed when it is destroyed. Each view is also the page's key object,
 * so positions index straight into the list and list order is page order. No adapter state is
 * saved or restored.
 */
package com.aliyun.pwmob.controller.message;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class MessageListPagerAdapter extends PagerAdapter {
	final MessageListActivity activity;
    List pageViews;
   
    public MessageListPagerAdapter(MessageListActivity activity, List pageViews) {
    	super();
    	this.activity = activity;
        this.pageViews = pageViews;
    }
    
    /**
     * Adds the page view at the given position to the pager and returns it.
     */
    @Override
    public Object instantiateItem(View container, int position) {
    	((ViewPager) container).addView((View) pageViews.get(position));   
    	// The view is returned as the key, and isViewFromObject matches it back by identity.
    	return pageViews.get(position); 
    }
 
    /**
     * Returns the number of pages.
     */
    @Override
    public int getCount() {
    	return pageViews.size();
    }

 
    /**
     * A page view is its own key object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
    	return view == object; 
    }
 
    /**
     * Removes the page view at the given position from the pager.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    	((ViewPager) container).removeView((View) pageViews.get(position));
    } 
    
    
    @Override
    public void startUpdate(View view) {
    	
    }
    
    @Override
    public void finishUpdate(View view) {
    	
    }
    
    @Override
    public Parcelable saveState() {
    	// Null means the adapter adds no state of its own when the pager saves its state.
    	return null;
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    	
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// The default keeps every page at its position, so notifyDataSetChanged does not rebuild
    	// existing pages.
    	return super.getItemPosition(object);
    }
}
