/*
 * Opens ThreadPostActivity with the tapped topic string.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicListActivity activity;

	TopicItemClickListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and other positions shift down by one; for example, tapping
		// position 3 sends items.get(2).
		if (0 != position) {
			Intent intent = new Intent(activity, ThreadPostActivity.class);
			intent.putExtra("topic", activity.adapter.items.get(position - 1));
			activity.startActivity(intent);
		}
	}
}
