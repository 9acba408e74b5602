/*
 * Opens the thread page for a tapped search result and passes its thread id as the "tid" extra.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity	activity;

	SearchItemClickListener(SearchActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (position == 1)
			return;
		// List positions include header views, so the header count is subtracted to get the
		// adapter index; with one header, position 3 maps to item 2.
		ThreadInfo thread = activity.resultAdapter.getItem(position - activity.resultList.getHeaderViewsCount());
		Intent intent = new Intent(activity, ThreadInfoActivity.class);
		intent.putExtra("tid", thread.getThreadId());
		activity.startActivity(intent);
	}
}
