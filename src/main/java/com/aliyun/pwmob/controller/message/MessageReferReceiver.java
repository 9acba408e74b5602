/*
 * Keeps the @-me list in step with app-wide broadcasts while the receiver is registered, ignoring
 * every other action. activity.listView and activity.adapter must exist before registration.
 */
package com.aliyun.pwmob.controller.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.RefreshAction;

/**
 * Broadcasts for the @-me page: "6" (browse mode changed) rebuilds the rows, "7" (automatic login
 * finished) reloads the list.
 */
class MessageReferReceiver extends BroadcastReceiver {

  final MessageReferListActivity activity;

  MessageReferReceiver(MessageReferListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if ("6".equals(action)) {
      // Re-attaching the adapter drops the recycled rows, so every row is inflated again in the
      // new mode.
      activity.listView.setListAdapter(activity.adapter);
      activity.adapter.notifyDataSetChanged();
    } else if ("7".equals(action)) {
      // This reloads through the activity's own loadData as a full refresh, not a pull-refresh or
      // a load-more.
      activity.loadData(RefreshAction.refresh);
    }
  }

}
