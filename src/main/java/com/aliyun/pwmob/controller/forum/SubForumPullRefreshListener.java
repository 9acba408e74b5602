/*
 * Reloads the sub-forum list on pull-to-refresh in pullrefresh mode, so the load ends by
 * completing the pull rather than hiding the loading view.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.StateListener;

import unnamed.RefreshAction;

class SubForumPullRefreshListener
  implements StateListener
{
  SubForumPullRefreshListener(SubForumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh()
  {
    activity.loadSubForums(RefreshAction.pullrefresh);
  }

  final SubForumListActivity activity;
}
