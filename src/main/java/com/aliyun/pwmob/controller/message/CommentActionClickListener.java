/*
 * Handles a choice from the action dialog on one row of MessageCommentListActivity's comment list.
 * The chosen label is compared with three fixed strings. One opens CommentReplyActivity for a
 * result, passing the thread id, the title and the comment wrapped in [quote] tags. One opens
 * ThreadInfoActivity with the whole ThreadInfo, and the third dismisses the dialog.
 */
package com.aliyun.pwmob.controller.message;

import android.content.DialogInterface;
import android.content.Intent;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class CommentActionClickListener implements DialogInterface.OnClickListener {

  final MessageCommentListActivity activity;
  final int position;
  final String[] items;

  CommentActionClickListener(MessageCommentListActivity activity, int position, String[] items) {
    this.activity = activity;
    this.position = position;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // position includes the list view's header rows, so they are subtracted before indexing
    // comments; with one header, row 3 maps to comments.get(2).
    ThreadInfo currentThread = (ThreadInfo) activity.commentAdapter.comments.get(position - activity.listView.getHeaderViewsCount());
    final String item = items[which];
    if (item.equals("回复此评论")) {
      Intent it = new Intent(activity, CommentReplyActivity.class);
      it.putExtra("tid", currentThread.getThreadId());
      it.putExtra("title", currentThread.getTitle());
      it.putExtra("content", "[quote]" + currentThread.getContent()
          + "[/quote]");
      activity.startActivityForResult(it, 200);
    } else if (item.equals("查看详细信息")) {
      Intent it = new Intent(activity, ThreadInfoActivity.class);
      it.putExtra("threadinfo", currentThread);
      activity.startActivity(it);
    } else if (item.equals("取消")) {
      dialog.dismiss();
    }
  }

}
