/*
 * Keeps the comment list in step with app-wide broadcasts while the receiver is registered,
 * ignoring every other action. It reaches the list through activity.listView and commentAdapter,
 * so both must exist before registration.
 */
package com.aliyun.pwmob.controller.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.RefreshAction;

/**
 * Broadcasts for the comment page: "6" (browse mode changed) rebuilds the rows, "7" (automatic
 * login finished) reloads the list.
 */
class MessageCommentReceiver extends BroadcastReceiver {

    final MessageCommentListActivity activity;

    MessageCommentReceiver(MessageCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("6".equals(action)) {
            // Re-attaching the adapter drops the recycled rows, so every row is inflated again in
            // the new mode.
            activity.listView.setListAdapter(activity.commentAdapter);
            activity.commentAdapter.notifyDataSetChanged();
        } else if ("7".equals(action)) {
            // This is a full refresh, not a pull-refresh or a load-more.
            MessageCommentListActivity.startLoad(activity, RefreshAction.refresh);
        }
    }

}
