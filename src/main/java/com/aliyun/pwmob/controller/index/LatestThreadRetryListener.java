package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.view.OnDoneListener;

import unnamed.RefreshAction;

class LatestThreadRetryListener implements OnDoneListener {

    final LatestThreadActivity activity;

    LatestThreadRetryListener(LatestThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Swap the login view back for the list before starting a full reload with
        // RefreshAction.refresh.
        this.activity.loginView.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.loadList(RefreshAction.refresh);
    }

}
