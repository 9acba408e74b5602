/*
 * Adapter that shows the thread items held in items as ThreadItemView rows in the latest-thread
 * style, reusing recycled rows. The list is untyped, and getItem casts each entry to ThreadInfo; a
 * null list counts as empty.
 */
package com.aliyun.pwmob.controller.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.List;

import unnamed.ThreadInfo;

class UserInfoAdapter extends BaseAdapter{

	List items;
	final Context activity;

	UserInfoAdapter(Context activity){
		this.activity = activity;
	}

	@Override
	public ThreadInfo getItem(int position) {
		return items == null ?  null : (ThreadInfo) items.get(position);
	}

	@Override
	public int getCount() {
		return items == null ?  0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ThreadItemView view;
		if(convertView == null){
			view = ThreadItemView.inflateLatestThread(activity);
		}else{
			view = (ThreadItemView) convertView;
		}
		view.bindLatestThread(getItem(position));
		return view;
	}
	
	
	
}
