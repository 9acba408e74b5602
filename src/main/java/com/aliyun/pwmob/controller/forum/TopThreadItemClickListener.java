/*
 * Opens ThreadInfoActivity for a tapped topped thread, with request code 0.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ThreadInfo;

class TopThreadItemClickListener implements AdapterView.OnItemClickListener {

	final TopThreadListActivity activity;

	TopThreadItemClickListener(TopThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 is skipped. The row comes from the list view's own adapter, so the position
		// is used as that adapter's index without an offset.
		if (position != 1) {
			ThreadInfo thread = (ThreadInfo) activity.listView.getAdapter().getItem(position);
			Intent intent = new Intent(activity, ThreadInfoActivity.class);
			intent.putExtra("threadinfo", thread);
			activity.startActivityForResult(intent, 0);
		}
	}
}
