/*
 * Feeds focus-thread rows to FocusActivity's list. FocusThreadLoader replaces or appends the items
 * list and calls notifyDataSetChanged, and getView renders each ThreadInfo through a
 * ThreadItemView. A null list counts as empty.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadInfo;

class FocusThreadAdapter extends BaseAdapter {

	List items = new ArrayList();

	final FocusActivity activity;

	FocusThreadAdapter(FocusActivity activity) {
		this.activity = activity;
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

	public View getView(int position, View convertView, ViewGroup parent) {

		ThreadItemView itemView = null;

		// A new row is inflated only when there is no recycled row to reuse. Either way, the row
		// is rebound to the item at its position.
		if (convertView == null) {
			itemView=ThreadItemView.inflateFocus(activity);
		}else {
			itemView=(ThreadItemView)convertView;
		}
		
		itemView.bindFocus(getItem(position));

		return itemView;
	}
}
