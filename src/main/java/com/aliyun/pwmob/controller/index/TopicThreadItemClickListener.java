/*
 * Opens ThreadInfoActivity for a tapped topic thread, passing that row's ThreadInfo as the
 * "threadinfo" extra.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class TopicThreadItemClickListener implements AdapterView.OnItemClickListener {

    final TopicThreadListActivity activity;

    TopicThreadItemClickListener(TopicThreadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Subtracts a fixed 1 for a single header row, so position 1 opens the first thread; it
        // reads the adapter's list directly.
        ThreadInfo info = (ThreadInfo) this.activity.adapter.threads.get(position - 1);
        Intent i = new Intent(this.activity, ThreadInfoActivity.class);
        i.putExtra("threadinfo", info);
        this.activity.startActivity(i);
    }

}
