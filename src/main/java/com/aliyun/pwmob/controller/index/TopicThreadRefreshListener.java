/*
 * Turns the topic list's pull-to-refresh into a RefreshAction.pullrefresh load, in which
 * TopicThreadLoader restarts from the first page and replaces the list.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class TopicThreadRefreshListener implements StateListener {

    final TopicThreadListActivity activity;

    TopicThreadRefreshListener(TopicThreadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadList(RefreshAction.pullrefresh);
    }

}
