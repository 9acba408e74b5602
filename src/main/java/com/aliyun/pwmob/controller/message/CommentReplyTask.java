package com.aliyun.pwmob.controller.message;

import android.view.View;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

/**
 * Posts a reply to activity.threadId and closes the screen on success.
 */
class CommentReplyTask extends AsyncViewTask {

  final CommentReplyActivity activity;

  CommentReplyTask(CommentReplyActivity activity, View ... disableViews) {
    super(disableViews);
    this.activity = activity;
  }

  @Override
  public Object runInBackground() {
    // The title argument is empty. content comes first, so the quote precedes the typed reply.
    ForumApi.sendPost(activity.threadId, "", activity.content
        + activity.replyContent.getText().toString(), null);
    return null;
  }

  @Override
  public void onResult(boolean success, Object result) {
    activity.dismissProgress();
    // On failure the screen stays open and keeps the typed reply.
    if (success) {
      activity.showToast("回复评论成功！");
      activity.finish();
    }
  }

  @Override
  public void prepare() {
    activity.showProgress("正在回复...");
  }

}
