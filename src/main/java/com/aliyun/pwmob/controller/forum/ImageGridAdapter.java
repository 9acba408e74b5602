/*
 * Backs a three-column image grid. Each cell is an ImageView sized from the screen width, showing
 * either a generated link picture or a thumbnail loaded from smallUrl through the thumb cache.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.HyperTextRenderer;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImageItem;

class ImageGridAdapter extends BaseAdapter {
	final GridImageActivity activity;

	List items = new ArrayList();
	/**
	 * Cell width is the screen width in dp minus 32, split three ways, then converted to px; e.g.
	 * 392 dp gives (392-32)/3 = 120 dp, and integer division drops any remainder.
	 */
	int itemWidth = DeviceUtil.dpToPx((DeviceUtil.getScreenWidthDp() - 32) / 3);
	/**
	 * Height is three quarters of the px width, truncated; a 301 px width gives 225 px.
	 */
	int itemHeight = (int) (itemWidth * 0.75);

	public ImageGridAdapter(GridImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		// Only new cells get the fixed size; recycled cells are reused with the size they already
		// have.
		if (convertView == null) {
			imageView = new ImageView(activity);
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		} else {
			imageView = (ImageView) convertView;
		}
		// Link items get a picture drawn at cell size; other items load asynchronously, with a
		// listener wrapping this view.
		if(((ImageItem)items.get(position)).isLink){
			imageView.setImageBitmap(HyperTextRenderer.getLinkImage(itemWidth, itemHeight));
		}else{
			AppState.getThumbCache().displayWithOptions(
					((ImageItem) items.get(position)).smallUrl,
					new GridImageLoadListener(this, imageView), activity.imageConfig);
		}
		return imageView;
	}

}
