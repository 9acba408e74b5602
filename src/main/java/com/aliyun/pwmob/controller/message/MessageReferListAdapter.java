/*
 * Binds thread entries to list rows built by ThreadItemView, and reuses a recycled row when the
 * list supplies one. MessageReferLoadTask assigns items directly and then calls
 * notifyDataSetChanged; a null list shows as empty.
 */
package com.aliyun.pwmob.controller.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.List;

import unnamed.ThreadInfo;

class MessageReferListAdapter extends BaseAdapter {
	List items;
	final MessageReferListActivity activity;
	
	MessageReferListAdapter(MessageReferListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public ThreadInfo getItem(int position) {
		// Returns null for a null or empty list, so a lookup made before data arrives does not
		// throw.
		return (items != null && items.size() > 0) ? (ThreadInfo) items.get(position) : null;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreadItemView itemView;
        if (convertView == null) {
        	itemView = ThreadItemView.inflateLatestThread(activity);
        } else {
        	// The cast holds because this adapter only ever creates ThreadItemView rows.
        	itemView = (ThreadItemView) convertView;
        }
        itemView.bindLatestThread((ThreadInfo) items.get(position));
        return itemView;
    }
}
