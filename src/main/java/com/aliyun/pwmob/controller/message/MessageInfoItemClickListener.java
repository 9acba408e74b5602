package com.aliyun.pwmob.controller.message;

import android.view.View;
import android.widget.AdapterView;

class MessageInfoItemClickListener implements AdapterView.OnItemClickListener {

  final MessageInfoActivity activity;

  MessageInfoItemClickListener(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Any tap on the conversation closes the keyboard of the reply box.
    activity.hideKeyboard(activity.replyEditText);
  }

}
