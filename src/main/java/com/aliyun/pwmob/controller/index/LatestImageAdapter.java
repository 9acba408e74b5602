/*
 * Supplies image-thread rows to LatestImageActivity's list from the items list that
 * LatestImageLoader replaces or appends. Each row is a ThreadItemView bound to its ThreadInfo. The
 * activity receives row image events and, in picture mode, head-icon clicks.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.ThreadItemView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageMode;
import unnamed.ThreadInfo;

class LatestImageAdapter extends BaseAdapter {

	List items = new ArrayList();
	final LatestImageActivity activity;
	LatestImageAdapter(LatestImageActivity activity){
		this.activity=activity;
	}
	public ThreadItemView getView(int position, View convertView, ViewGroup parent) {

		
		ThreadItemView itemView=null;

		if (convertView == null) {
			itemView= ThreadItemView.inflateLatestImage(activity);
			// The listener is set only on newly inflated rows; recycled rows keep the one they
			// already have.
			itemView.itemListener=activity.imageListener;
		}else{
			itemView=(ThreadItemView)convertView;
		}

		itemView.bindImage(getItem(position));

		if (AppState.displayMode == ImageMode.PIC_MODE) {
			ImageView ivHead = (ImageView) itemView.findViewById(R.id.head_icon);

			// Stores the row position on the icon, because all the icons share the activity as
			// their click listener.
			ivHead.setTag(position);

			ivHead.setOnClickListener(activity);
		}

		return itemView;

	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public ThreadInfo getItem(int position) {
		return (ThreadInfo) (items == null ? null : items.get(position));
	}

	public long getItemId(int position) {
		return position;
	}

}
