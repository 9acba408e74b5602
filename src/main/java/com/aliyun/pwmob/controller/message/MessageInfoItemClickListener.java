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
    // Every row tap acts on activity.selectedItem, not on the tapped position.
    activity.handleClick(activity.selectedItem);
  }

}
