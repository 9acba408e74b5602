/*
 * Receiver for MessageInfoActivity that acts only on the "6" action: it reattaches messageAdapter
 * to the list and reports the data as changed. Every other action is ignored.
 */
package com.aliyun.pwmob.controller.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageInfoReceiver extends BroadcastReceiver {

  final MessageInfoActivity activity;

  MessageInfoReceiver(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // 通知listview 数据类已更新
    if ("6".equals(intent.getAction())) {
      activity.messageListView.setListAdapter(activity.messageAdapter);
      activity.messageAdapter.notifyDataSetChanged();
    }
  }

}
