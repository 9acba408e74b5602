/*
 * Opens the detail screen for a tapped thread row, sending its ThreadInfo and starting the screen
 * for a result with request code 0.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ThreadInfo;

class ThreadItemClickListener implements AdapterView.OnItemClickListener {
	final OrdinaryThreadListActivity activity;

	ThreadItemClickListener(OrdinaryThreadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 1 is never opened; every other row must be a ThreadInfo, opened with request code
		// 0.
		if(position != 1){
			// The list position goes straight to the list's adapter; row 1 is skipped, and any
			// other row's item must be a ThreadInfo or the cast throws.
			ThreadInfo thread = (ThreadInfo) activity.listView.getAdapter().getItem(position);
			Intent intent = new Intent(activity, ThreadInfoActivity.class);
			intent.putExtra("threadinfo", thread);
			activity.startActivityForResult(intent, 0);
		}
	}
}
