/*
 * Loads a thread's details for ThreadInfoActivity and then starts loading its posts. In refresh
 * mode, prepare shows the loading view and paints the subject and thread view from cache at once.
 * runInBackground swaps in the fetched thread and caches it. onResult rebinds the header and calls
 * loadPosts with the same mode. A failed load closes the activity.
 */
package com.aliyun.pwmob.controller.forum;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

class ThreadInfoLoadTask extends AsyncViewTask
{
  ThreadInfoLoadTask(ThreadInfoActivity activity, View[] views, RefreshAction action)
  {
    super(views);
    this.activity = activity;
    this.mode = action;
  }

  @Override
  public Object runInBackground()
  {
    // Replaces activity.threadInfo with the fetched copy and caches it under tid + names +
    // currentPage, the same key that prepare reads.
    activity.threadInfo = ForumApi.getThread(activity.threadInfo.getThreadId());
    CacheUtil.writeCache(activity.threadInfo, activity.threadInfo.getThreadId() + "ThreadInfoActivity" + "threadinfo" + activity.currentPage);
    return null;
  }

  @Override
  public void onResult(boolean success, Object result)
  {
    // hideLoading runs in every mode, even when prepare showed nothing.
    activity.hideLoading();
    if(success)
    {
      // authorUid must be set before loadPosts, because the author-only tab, index 2, sends it
      // with its posts request.
      activity.authorUid = activity.threadInfo.getAuthorUid();
      ((TextView)activity.currentHeaderLayout().findViewById(R.id.txt_subject)).setText(Html.fromHtml(activity.threadInfo.getSubject()));
      activity.currentThreadInfoView().bindThread(activity.threadInfo);
      activity.loadPosts(this.mode);
    }
    else
    {
      activity.finish();
    }
  }

  @Override
  public void prepare()
  {
    // Only refresh shows loading and reads the cache; other modes keep the current display until
    // the result arrives.
    if (RefreshAction.refresh == mode)
    {
      activity.showLoading();
      // The key ends with currentPage, so each tab keeps its own cached copy of the thread.
      ThreadInfo cachedThread = (ThreadInfo)CacheUtil.readCache(activity.threadInfo.getThreadId() + "ThreadInfoActivity" + "threadinfo" + activity.currentPage);
      if (cachedThread != null)
      {
        ((TextView)activity.currentHeaderLayout().findViewById(R.id.txt_subject)).setText(Html.fromHtml(cachedThread.getSubject()));
        activity.currentThreadInfoView().bindThread(cachedThread);
      }
    }
  }

  final ThreadInfoActivity activity;
  final RefreshAction mode;
}
