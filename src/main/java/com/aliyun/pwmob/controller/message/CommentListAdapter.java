/*
 * Supplies MessageCommentListActivity's list with one CommentItemView per ThreadInfo in comments,
 * a raw list that other classes assign directly, as CommentListLoadTask does from its cache.
 */
package com.aliyun.pwmob.controller.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.CommentItemView;

import java.util.List;

import unnamed.ThreadInfo;

class CommentListAdapter extends BaseAdapter {

  List comments;
  final MessageCommentListActivity activity;

  CommentListAdapter(MessageCommentListActivity activity) {
    this.activity = activity;
  }

  @Override
  public ThreadInfo getItem(int position) {
    return comments != null && comments.size() > 0 ? (ThreadInfo) comments.get(position) : null;
  }

  @Override
  public int getCount() {
    return comments != null ? comments.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CommentItemView view = null;
    // A recycled row is rebound to the new item instead of being created again.
    if (convertView == null) {
      view = CommentItemView.create(this.activity);
    } else {
      view = (CommentItemView) convertView;
    }
    // This reads comments directly, so it relies on getCount returning zero while comments is
    // null.
    view.bind((ThreadInfo) (comments.get(position)), true);

    return view;
  }

}
