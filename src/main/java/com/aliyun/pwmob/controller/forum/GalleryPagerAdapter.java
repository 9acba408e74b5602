/*
 * Supplies the pages of a full-size image pager. Each page is a zoomable view inflated for one
 * ImageItem and loaded from its bigUrl. The item list is assigned from outside and may be null,
 * which gives zero pages. While a page exists, its view is registered in the shared
 * AppState.zoomViewTasks map under its URL, guarded by synchronizing on that map; destroying the
 * page removes the entry and releases the view. The page the pager marks as primary becomes the
 * activity's progressView, which the tap and page-change handlers act on.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.ZoomProcessView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageItem;

class GalleryPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	public List items;
	private Context context;
	final GalleryActivity activity;

	public GalleryPagerAdapter(GalleryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Creating the adapter resets the shared per-page state list to empty; LoadImagesTask
		// fills it once the image list has loaded.
		GalleryActivity.selectedStates = new ArrayList<Boolean>();
	}

	private final FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

	// 页数
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	// 创建页面
	@Override
	public Object instantiateItem(View collection, int position) {
		ViewPager viewPager = (ViewPager) collection;
		ZoomProcessView img = (ZoomProcessView) inflater.inflate(
				R.layout.forum_gallery_item, null);
		img.setViewPager(activity.viewPager);
		img.setShowText(false);
		img.setShowProgress(false);
		img.setShowHint(false);
		img.pageIndex = position;

		String bigUrl = ((ImageItem) items.get(position)).bigUrl;
		// The map is shared, so it is written only under its own lock; destroyItem removes the
		// same key under the same lock.
		synchronized (AppState.zoomViewTasks) {
			AppState.zoomViewTasks.put(img, bigUrl);
		}

		AppState.getThumbCacheWithListener().displayViewWithOptions(
				((ImageItem) items.get(position)).bigUrl, img,
				activity.imageConfig);

		viewPager.addView(img);
		return img;
	}

	// 销毁页面
	@Override
	public void destroyItem(View collection, int position, Object view) {
		ZoomProcessView img = (ZoomProcessView) view;
		((ViewPager) collection).removeView(img);
		synchronized (AppState.zoomViewTasks) {
			AppState.zoomViewTasks.remove(img);
		}
		img.release();
	}

	// 页面是否属于该对象
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// 设置当前主页面
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Whichever page is current becomes the view that taps and page changes reload or query.
		activity.progressView = (ZoomProcessView) object;
	}

}
