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
    // Replaces activity.thread with the fetched copy and caches it under tid + names +
    // currentPage, the same key that prepare reads.
    activity.thread = ForumApi.getThread(activity.thread.getTid());
    CacheUtil.put(activity.thread, activity.thread.getTid() + "ThreadInfoActivity" + "threadinfo" + activity.currentPage);
    return null;
  }

  @Override
  public void onResult(boolean success, Object result)
  {
    activity.hideLoading();
    if(success)
    {
      activity.authorUid = activity.thread.getAuthorUid();
      ((TextView)activity.getCurrentHeaderView().findViewById(R.id.txt_subject)).setText(Html.fromHtml(activity.thread.getSubject()));
      activity.getThreadHeader().bind(activity.thread);
      // Posts load only after the thread, because the author-only tab queries with authorUid,
      // which is set just above.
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
    if (RefreshAction.refresh == mode)
    {
      activity.showLoading();
      // On a full refresh a cached copy fills the header at once while the fetch runs.
      ThreadInfo cachedThread = (ThreadInfo)CacheUtil.get(new StringBuilder().append(activity.thread.getTid()).append("ThreadInfoActivity").append("threadinfo").append(activity.currentPage).toString());
      if (cachedThread != null)
      {
        ((TextView)activity.getCurrentHeaderView().findViewById(R.id.txt_subject)).setText(Html.fromHtml(cachedThread.getSubject()));
        activity.getThreadHeader().bind(cachedThread);
      }
    }
  }

  final ThreadInfoActivity activity;
  final RefreshAction mode;
}
