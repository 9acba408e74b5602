/*
 * Sends the topic list's load-more callback to the activity as a RefreshAction.down load, the mode
 * in which TopicThreadLoader appends a page.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class TopicThreadLoadMoreListener implements ActionCallback {

    final TopicThreadListActivity activity;

    TopicThreadLoadMoreListener(TopicThreadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadList(RefreshAction.down);
    }

}
