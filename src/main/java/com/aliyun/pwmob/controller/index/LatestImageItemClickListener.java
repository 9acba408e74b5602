/*
 * Opens ThreadInfoActivity for the tapped image thread, passing its ThreadInfo in the "threadinfo"
 * extra.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class LatestImageItemClickListener implements AdapterView.OnItemClickListener{
	final LatestImageActivity activity;
	int headerCount=0;
	LatestImageItemClickListener(LatestImageActivity activity){
		this.activity=activity;
		// The header count is read once here. List positions include header rows, so it is
		// subtracted to get the adapter index; for example, position 3 with 1 header gives item 2.
		this.headerCount=activity.listView.getHeaderViewsCount();
	}
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		ThreadInfo info = activity.adapter.getItem(position-headerCount);

		Intent intent = new Intent(activity, ThreadInfoActivity.class);

		intent.putExtra("threadinfo", info);

		activity.startActivity(intent);

	}
}
