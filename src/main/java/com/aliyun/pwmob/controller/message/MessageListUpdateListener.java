/*
 * Runs when an update finishes. It hides MessageListActivity's login view, shows its content and
 * refreshes it.
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.OnDoneListener;

class MessageListUpdateListener implements OnDoneListener {
  final MessageListActivity activity;

  MessageListUpdateListener(MessageListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDone() {
    activity.loginView.setVisibility(View.GONE);
    activity.contentLayout.setVisibility(View.VISIBLE);

    activity.refreshView();

    // "updateCount" is broadcast only when AppState.getUnreadMsgCount() is positive.
    if (AppState.getUnreadMsgCount() > 0) {
      Intent unreadIntent = new Intent("updateCount");
      activity.sendBroadcast(unreadIntent);
    }
    
  }

}
