/*
 * Opens ThreadInfoActivity for the tapped reply-list row and passes that row's ThreadInfo as the
 * threadinfo extra.
 */
package com.aliyun.pwmob.controller.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
		final ReplyListActivity activity;

		ReplyItemClickListener(ReplyListActivity activity)
		{
			this.activity = activity;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Header views take the first positions, so subtracting their count gives the items
			// index; for example, position 1 with one header is item 0.
			ThreadInfo thread = (ThreadInfo) activity.adapter.items.get(position - activity.listView.getHeaderViewsCount());
			Intent intent = new Intent(activity, ThreadInfoActivity.class);
			intent.putExtra("threadinfo", thread);
			activity.startActivity(intent);
			activity.adapter.notifyDataSetChanged();
		}

	}
