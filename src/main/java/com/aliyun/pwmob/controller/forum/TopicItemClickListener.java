package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicListActivity activity;

	TopicItemClickListener(TopicListActivity topicListActivity) {
		this.activity = topicListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Row 0 is skipped and rows are offset by one, so row 1 opens items[0].
		if (0 != i) {
			Intent intent = new Intent(activity, ThreadPostActivity.class);
			intent.putExtra("topic", activity.adapter.items.get(i - 1));
			activity.startActivity(intent);
		}
	}
}
