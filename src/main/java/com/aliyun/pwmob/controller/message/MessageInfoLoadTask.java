package com.aliyun.pwmob.controller.message;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.MessageApi;
import unnamed.MessageParser;
import unnamed.RefreshAction;

/**
 * Loads a conversation in pages of 20, keyed by messageId, relationId and lastMessageId.
 */
class MessageInfoLoadTask extends AsyncViewTask {

  final MessageInfoActivity activity;
  final RefreshAction action;

  MessageInfoLoadTask(MessageInfoActivity activity, View[] disableViews, RefreshAction action) {
    super(disableViews);
    this.activity = activity;
    this.action = action;
  }

  @Override
  public void onResult(boolean success, Object result) {
    onLoaded(success, (List)result);
  }

  @SuppressWarnings("unchecked")
  public void onLoaded(boolean success, List list) {
    if (success) {
      // The adapter lock is held while messages are replaced or appended and the view is notified.
      synchronized (activity.messageAdapter) {
        if (action.equals(RefreshAction.refresh)) {
          activity.messageAdapter.messages.clear();
        }
        activity.messageAdapter.messages.addAll(list);
        activity.messageAdapter.notifyDataSetChanged();
      }
      if (list.size() > 0) {
        // A short page ends paging. A full page moves lastMessageId to the id of its last message,
        // which runInBackground parses as an integer.
        if (list.size() < 20) {
          activity.messageListView.setHasMore(false);
        } else {
          activity.lastMessageId = ((MessageParser) list.get(list.size() - 1)).getMessageId();
          activity.messageListView.setHasMore(true);
        }

      } else {
        // An empty page ends paging too.
        activity.messageListView.setHasMore(false);
      }
    }
    if (action == RefreshAction.down) {
      activity.messageListView.onLoadMoreComplete();// 滑到底了
    }
    // Runs whether or not the load succeeded, so the loading indicator always ends.
    activity.hideLoading();
  }

  @Override
  public void prepare() {
    if (action.equals(RefreshAction.refresh)) {
      // A refresh restarts from "0"; paging keeps the previous lastMessageId.
      activity.lastMessageId = "0";
      activity.showLoading();
    }
  }

  @Override
  public List runInBackground() throws JSONException {
    return MessageApi.getMessageThread(activity.messageId, activity.relationId, Integer.valueOf(activity.lastMessageId), 20);
  }

}
