/*
 * Turns the reply list's load-more callback into a RefreshAction.down load, the mode in which
 * ThreadReplyListLoader appends a page.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class ThreadReplyLoadMoreListener implements ActionCallback {

    final ThreadReplyListActivity activity;

    ThreadReplyLoadMoreListener(ThreadReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadList(RefreshAction.down);
    }

}
