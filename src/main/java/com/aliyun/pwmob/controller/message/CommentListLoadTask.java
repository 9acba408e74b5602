/*
 * Loads the signed-in user's comment messages for MessageCommentListActivity in pages of 20.
 * prepare runs first: if the list is empty, it fills the adapter from a per-user cache, and a
 * refresh restarts paging and clears the comment unread counter. runInBackground then fetches from
 * lastId and rewrites the cache on a refresh. onLoaded passes a successful page to showResult
 * before hiding the loading view.
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.CacheUtil;
import unnamed.MessageApi;
import unnamed.AsyncViewTask;
import unnamed.RefreshAction;
import com.aliyun.pwmob.AppState;

class CommentListLoadTask extends AsyncViewTask {

  final MessageCommentListActivity activity;
  final RefreshAction action;

  CommentListLoadTask(MessageCommentListActivity activity, View[] disableViews, RefreshAction action) {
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
    // A failed load leaves the list as it is but still hides the loading view.
    if (success) {
      MessageCommentListActivity.showResult(activity, action, list);
    }
    activity.hideLoading();
  }

  @Override
  public void prepare() {
    if (activity.commentAdapter.comments == null || activity.commentAdapter.comments.size() <= 0) {
      // The cache key is the user id followed by "comment", so each user has a separate cache;
      // runInBackground writes under the same key.
      activity.commentAdapter.comments = (ArrayList) CacheUtil.readCache(AppState.currentUser.getUserId() + "comment");
      activity.updateLastId();
      MessageCommentListActivity.showResult(activity, action, activity.commentAdapter.comments);
      activity.commentAdapter.notifyDataSetChanged();
    }

    // Refresh and pull-to-refresh restart from lastId 0, zero AppState.unreadCounts[2] and
    // broadcast "10". MessageListReceiver logs that value and refreshes its view.
    activity.hasMore = false;
    if (action == RefreshAction.refresh) {
      activity.showLoading();
      activity.lastId = 0;
      AppState.unreadCounts[2] = 0;
      activity.sendBroadcast(new Intent("10"));
    } else if (action == RefreshAction.pullrefresh) {
      activity.lastId = 0;
      AppState.unreadCounts[2] = 0;
      activity.sendBroadcast(new Intent("10"));
    }
  }

  @Override
  public List runInBackground() throws JSONException {
    // Requests 20 items from lastId, which prepare set to 0 for a refresh or pull-to-refresh.
    ArrayList list = MessageApi.getPostedThreadMessages(activity.lastId, 20);
    // Only a first page replaces the cache, so later pages never overwrite it.
    if ((action == RefreshAction.refresh || action == RefreshAction.pullrefresh)
          && list != null) {
      CacheUtil.writeCache(list, AppState.currentUser.getUserId() + "comment");
    }
    return list;
  }

}
