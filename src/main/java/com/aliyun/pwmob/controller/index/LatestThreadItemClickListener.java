/*
 * Opens ThreadInfoActivity for the tapped latest-thread row, handing over its ThreadInfo as the
 * "threadinfo" extra.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class LatestThreadItemClickListener implements AdapterView.OnItemClickListener {

    final LatestThreadActivity activity;
    int headerCount;

    LatestThreadItemClickListener(LatestThreadActivity activity) {
        this.activity = activity;
        // Read once at construction, so list headers must be in place before this listener is
        // created.
        headerCount = this.activity.listView.getHeaderViewsCount();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Header rows take the first positions; with two headers, position 2 is the first thread.
        ThreadInfo info = activity.adapter.getItem(position - headerCount);
        Intent i = new Intent(this.activity, ThreadInfoActivity.class);
        i.putExtra("threadinfo", info);
        this.activity.startActivity(i);
    }

}
