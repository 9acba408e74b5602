/*
 * Posts a fast reply to the current thread and appends the returned post to the current tab's
 * list. prepare shows a posting message and runInBackground sends the content. handleResult always
 * hides loading. On success it clears the input, numbers and appends the post, scrolls to it,
 * shows a toast and closes the fast-reply bar. On failure the typed text stays.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.Post;

class ThreadInfoReplyTask extends AsyncViewTask
{
  ThreadInfoReplyTask(ThreadInfoActivity activity, View[] views, String content)
  {
    super(views);
    this.activity = activity;
    this.content = content;
  }

  public void handleResult(boolean success, Post post)
  {
    activity.hideLoading();
    if (success)
    {
      activity.replyInput.setText("");
      // The post gets the next floor after the adapter's rows. Example: getCount 12 gives floor
      // 13.
      post.setFloorNumber((1 + ((ThreadInfoAdapter)activity.adapters.get(activity.currentPage)).getCount()));
      // Tab 1's empty text is hidden before its first post is added.
      if ((activity.currentPage == 1) && (((ThreadInfoAdapter)activity.adapters.get(1)).items.size() == 0))
        ((ThreadInfoListView)activity.listViews.get(1)).hideEmptyText();
      ((ThreadInfoAdapter)activity.adapters.get(activity.currentPage)).items.add(post);
      ((ThreadInfoAdapter)activity.adapters.get(activity.currentPage)).notifyDataSetChanged();
      ((ThreadInfoListView)activity.listViews.get(activity.currentPage)).setSelection(((ThreadInfoAdapter)activity.adapters.get(activity.currentPage)).getCount());
      activity.showToast(R.string.reply_success);
      activity.hideFastReply();
    }
  }

  @Override
  public void onResult(boolean success, Object result)
  {
    handleResult(success, (Post)result);
  }

  @Override
  public void prepare()
  {
    activity.showLoading("正在回帖...");
  }

  @Override
  public Post runInBackground()
  {
    return ForumApi.replyToThread(activity.threadInfo.getThreadId(), this.content);
  }

  final ThreadInfoActivity activity;
  final String content;
}
