/*
 * On pull-to-refresh, reloads the focus list and then its header, both with
 * RefreshAction.pullrefresh.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class FocusRefreshListener implements StateListener {

    final FocusActivity activity;

    FocusRefreshListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadList(RefreshAction.pullrefresh);
        this.activity.loadHeader(RefreshAction.pullrefresh);
    }

}
