/*
 * Supplies a forum's topped threads to a list. TopThreadLoadTask sets items directly, and each row
 * is drawn by a ThreadItemView in its latest-thread layout.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.List;

import unnamed.ThreadInfo;

public class TopThreadAdapter extends BaseAdapter {

	final TopThreadListActivity activity;

	/**
	 * A raw list holding ThreadInfo objects; null means no rows.
	 */
	public List items;

	public TopThreadAdapter(TopThreadListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public ThreadInfo getItem(int position) {
		// An index at or past the end gives null rather than an exception.
		if (items != null && position < items.size()) {
			return (ThreadInfo) items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的item视图，避免重复实例化
		ThreadItemView itemView;
		if (convertView == null)
			itemView = ThreadItemView.inflateLatestThread(activity);
		else {
			itemView = (ThreadItemView) convertView;
		}

		itemView.bindLatestThread(getItem(position));
		return itemView;
	}

}
