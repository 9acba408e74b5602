/*
 * Forwards the conversation list's load-more callback to MessageInfoActivity.startLoad as a
 * RefreshAction.down request.
 */
package com.aliyun.pwmob.controller.message;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class MessageInfoLoadMoreListener implements ActionCallback {

  final MessageInfoActivity activity;

  MessageInfoLoadMoreListener(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    MessageInfoActivity.startLoad(activity, RefreshAction.down);
  }

}
