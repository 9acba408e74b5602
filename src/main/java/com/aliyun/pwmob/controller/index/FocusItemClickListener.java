/*
 * Opens the thread detail screen for a tapped row of the focus list, passing that row's ThreadInfo
 * as the "threadinfo" extra.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class FocusItemClickListener implements AdapterView.OnItemClickListener {

    final FocusActivity activity;
    int headerCount;

    FocusItemClickListener(FocusActivity activity) {
        this.activity = activity;
        // Read once here, so list headers must already be added before this listener is built; a
        // header added later would shift every lookup by one.
        headerCount = this.activity.listView.getHeaderViewsCount();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // List positions count header rows, so with one header, position 3 maps to adapter item 2.
        ThreadInfo threadInfo = this.activity.adapter.getItem(position - headerCount);
        Intent i = new Intent(this.activity, ThreadInfoActivity.class);
        i.putExtra("threadinfo", threadInfo);
        this.activity.startActivity(i);
    }

}
