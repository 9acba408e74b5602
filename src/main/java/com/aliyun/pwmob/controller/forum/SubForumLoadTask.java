/*
 * Loads the child forums of SubForumListActivity's current forum in the background and shows them.
 * In refresh mode, prepare shows the loading view. runInBackground fetches the children by the
 * forum's fid. onResult hands the list to handleResult, which fills the adapter or shows an empty
 * message and then ends the loading state that the mode started.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.RefreshAction;

class SubForumLoadTask extends AsyncViewTask
{
  SubForumLoadTask(SubForumListActivity activity, View[] views, RefreshAction action)
  {
    super(views);
    this.mActivity = activity;
    this.mode = action;
  }

  public void handleResult(boolean success, List forums)
  {
    // A failed load closes the activity. A successful null or empty result turns off load-more and
    // shows the empty-text message instead.
    if (success)
      if ((forums != null) && (forums.size() > 0))
      {
        mActivity.listView.hideEmptyText();
        mActivity.adapter.forums = forums;
        mActivity.adapter.notifyDataSetChanged();
      }
      else
      {
        mActivity.listView.setHasMore(false);
        mActivity.listView.showEmptyText("此版块暂无子版块");
      }
    else
      mActivity.finish();
    // Only refresh and pullrefresh end an indicator. Any other mode leaves both the loading view
    // and the pull state untouched.
    if (RefreshAction.refresh == mode)
      mActivity.hideLoading();
    else if (RefreshAction.pullrefresh == mode)
      mActivity.listView.onRefreshComplete();
  }

  @Override
  public void onResult(boolean success, Object result)
  {
    handleResult(success, (List)result);
  }

  @Override
  public void prepare()
  {
    // Only refresh shows the loading view; pullrefresh is ended instead by onRefreshComplete in
    // handleResult.
    if (RefreshAction.refresh == mode)
      mActivity.showLoading();
  }

  @Override
  public List runInBackground()
    throws JSONException
  {
    return ForumApi.getChildForums(mActivity.forum.getFid());
  }

  final SubForumListActivity mActivity;
  final RefreshAction mode;
}
