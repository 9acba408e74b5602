/*
 * Maps the reply list's pull-to-refresh to a RefreshAction.pullrefresh load, which in
 * ThreadReplyListLoader resets the cursor and replaces the list.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class ThreadReplyRefreshListener implements StateListener {

    final ThreadReplyListActivity activity;

    ThreadReplyRefreshListener(ThreadReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadList(RefreshAction.pullrefresh);
    }

}
