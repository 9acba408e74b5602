/*
 * Sends a reply in the open conversation. On success it clears the reply box and appends a locally
 * built MessageParser, so the reply appears without a reload. prepare shows a progress dialog, and
 * runInBackground calls MessageApi.replyMessage with the ids and text given to the constructor.
 * onResult dismisses the progress, then shows a success or failure toast.
 */
package com.aliyun.pwmob.controller.message;

import android.view.View;
import android.widget.Toast;

import unnamed.AsyncViewTask;
import unnamed.MessageApi;
import unnamed.MessageParser;
import unnamed.TimeUtils;
import unnamed.ToastException;
import com.aliyun.pwmob.AppState;

class MessageSendTask extends AsyncViewTask {

  final MessageInfoActivity activity;
  final String messageId;
  final String relationId;
  final String content;

  MessageSendTask(MessageInfoActivity activity, View[] disableViews, String messageId, String relationId, String content) {
    super(disableViews);
    this.activity = activity;
    this.messageId = messageId;
    this.relationId = relationId;
    this.content = content;
  }

  @Override
  public Object runInBackground() throws ToastException {
    MessageApi.replyMessage(messageId, relationId, content);
    return null;
  }

  @Override
  public void onResult(boolean success, Object result) {
    activity.dismissProgress();
    if (success) {
      Toast.makeText(activity, "站内信回复成功！", Toast.LENGTH_LONG).show();
      activity.replyEditText.setText("");
      // The local copy takes the current user's avatar, id and name, so MessageInfoAdapter matches
      // its uid and draws it as the user's own bubble.
      MessageParser message = new MessageParser();
      message.setAvatarUrl(AppState.currentUser.getAvatarUrl());
      message.setContent(content);
      message.setUid(String.valueOf(AppState.currentUser.getUserId()));
      message.setSenderName(AppState.currentUser.getUserName());
      message.setMine(true);
      message.setMessageId(activity.messageId);
      message.setRelationId(activity.relationId);
      // The time is formatted from the current clock with TimeUtils.formatTimeAgo.
      message.setTime(TimeUtils.formatTimeAgo(System.currentTimeMillis()));
      activity.messageAdapter.messages.add(message);
      activity.messageAdapter.notifyDataSetChanged();
    } else {
      Toast.makeText(activity, "站内信回复失败！", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void prepare() {
    activity.showProgress("正在发送...");
  }

}
