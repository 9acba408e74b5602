/*
 * Turns a list position into an adapter index and opens that thread in ThreadInfoActivity, passing
 * the ThreadInfo under the "threadinfo" extra.
 */
package com.aliyun.pwmob.controller.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

/**
 * Opens the tapped thread of the profile's thread list.
 */
class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
	final UserInfoActivity activity;

	UserInfoItemClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header rows (pull header and profile header) come before the adapter items.
		int index = position - activity.listView.getHeaderViewsCount();
		// Header rows give a negative index and rows past the items give an index at or beyond the
		// count, and both are ignored. With two headers, position 2 opens item 0.
		if (index < 0 || index >= activity.adapter.getCount())
			return;
		ThreadInfo thread = (ThreadInfo) activity.adapter.items.get(index);
		Intent intent = new Intent(activity, ThreadInfoActivity.class);
		intent.putExtra("threadinfo", thread);
		activity.startActivity(intent);
	}
}
