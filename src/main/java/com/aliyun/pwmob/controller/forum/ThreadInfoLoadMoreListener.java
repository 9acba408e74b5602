/*
 * Bridges the list's load-more callback to the owning thread screen, keeping no state beyond the
 * activity given at construction.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.ActionCallback;

import unnamed.RefreshAction;

class ThreadInfoLoadMoreListener
  implements ActionCallback
{
  ThreadInfoLoadMoreListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onLoadMore()
  {
    // Load-more appends the next page of the current tab using mode down.
    this.activity.loadPosts(RefreshAction.down);
  }

  final ThreadInfoActivity activity;
}
