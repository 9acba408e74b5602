/*
 * Forwards the list's load-more callback to the focus screen as a RefreshAction.down call to
 * loadList.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class FocusLoadMoreListener implements ActionCallback {

    final FocusActivity activity;

    FocusLoadMoreListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadList(RefreshAction.down);
    }

}
