/*
 * Backs the search result list with a raw list of ThreadInfo items that SearchResultTask replaces
 * or extends, and binds each item to a latest-thread item view.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.List;

import unnamed.ThreadInfo;

public class SearchResultAdapter extends BaseAdapter {
	final SearchActivity	activity;

	public SearchResultAdapter(SearchActivity a) {
		activity = a;
	}

	/**
	 * Set from outside. Null means no results, which gives a count of zero and null items.
	 */
	public List		items;

	@Override
	public ThreadInfo getItem(int position) {
		return items == null ? null : (ThreadInfo) items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		ThreadItemView itemView;
		if (view == null) {
			itemView = ThreadItemView.inflateLatestThread(activity);
		} else {
			// A reused view is taken to be a ThreadItemView created by this adapter.
			itemView = (ThreadItemView) view;
		}
		itemView.bindLatestThread(getItem(position));
		return itemView;
	}
}
