/*
 * Loads one batch of posts for a tab of ThreadInfoActivity and updates that tab's adapter, list
 * and paging state. prepare fixes pageIndex, resets paging on a refresh or pull refresh, and on
 * refresh shows cached posts at once. runInBackground picks the request by tab: all posts for 0,
 * latest posts for 1, author-only posts for 2. handleResult replaces or appends the items, decides
 * whether more can load, handles the recommend bar and ends the mode's loading state.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.OffsetArrayList;
import unnamed.Post;
import unnamed.RefreshAction;

class ThreadInfoPostsTask extends AsyncViewTask
{
  ThreadInfoPostsTask(ThreadInfoActivity activity, View[] views, RefreshAction action)
  {
    super(views);
    this.activity = activity;
    this.mode = action;
  }

  public void handleResult(boolean success, OffsetArrayList posts)
  {
    if (success)
    {
      // Both refresh modes replace the list and cache it under the thread id, the name and the tab
      // index. Any other mode, such as down, appends to the existing items.
      if ((this.mode == RefreshAction.refresh) || (this.mode == RefreshAction.pullrefresh))
      {
        ((ThreadInfoAdapter)activity.adapters.get(this.pageIndex)).items = posts;
        CacheUtil.writeCache(posts, activity.threadInfo.getThreadId() + "ThreadInfoActivity" + this.pageIndex);
      }
      else
      {
        ((ThreadInfoAdapter)activity.adapters.get(this.pageIndex)).items.addAll(posts);
      }
      // postCount is the total now shown; size, below, is only this batch.
      this.postCount = ((ThreadInfoAdapter)activity.adapters.get(this.pageIndex)).items.size();
      ((ThreadInfoAdapter)activity.adapters.get(this.pageIndex)).notifyDataSetChanged();
      int size = posts.size();
      // An empty tab shows the no-data text only on tab 1. Load-more ends when the batch has 1 to
      // 9 posts or the shown total equals posts.getOffset(). Example: 20 shown with offset 20
      // stops, while a full batch of 10 with offset 35 keeps going.
      if (this.postCount == 0)
      {
        if (this.pageIndex == 1)
          ((ThreadInfoListView)activity.listViews.get(this.pageIndex)).showEmptyText(activity.getResources().getString(R.string.nodata));
        else
          ((ThreadInfoListView)activity.listViews.get(this.pageIndex)).hideEmptyText();
      }
      else if (((size > 0) && (size < 10)) || (this.postCount == posts.getOffset()))
      {
        ((ThreadInfoListView)activity.listViews.get(this.pageIndex)).setHasMore(false);
      }
      else
      {
        // A full batch records its last post id and advances the page number for the next down
        // load. Example: page 1 ending at post 5230 sets the last id to 5230 and the page to 2.
        activity.lastPostIds.set(this.pageIndex, ((Post)posts.get(size - 1)).getPostId());
        activity.pageNumbers.set(this.pageIndex, 1 + (Integer)activity.pageNumbers.get(this.pageIndex));
        ((ThreadInfoListView)activity.listViews.get(this.pageIndex)).setHasMore(true);
      }
      // Tabs other than 1 show the recommend bar. Recommendations load only while
      // firstGuessLoveView has no list and webBid is set and not "0".
      if (pageIndex != 1)
      {
        activity.currentHeaderLayout().findViewById(R.id.llGuessLove).setVisibility(View.VISIBLE);
        if (AppConfig.webBid != null && !AppConfig.webBid.equals("0") && activity.firstGuessLoveView.getRecommendList() == null) {
            activity.currentHeaderLayout().findViewById(R.id.llGuessLove).setVisibility(View.VISIBLE);
            activity.currentHeaderLayout().findViewById(R.id.guesslove).setVisibility(View.VISIBLE);
            activity.loadRecommendations();
        }
        else if (AppConfig.webBid == null || AppConfig.webBid.equals("0")) {
            activity.currentHeaderLayout().findViewById(R.id.llGuessLove).setVisibility(View.GONE);
            activity.currentHeaderLayout().findViewById(R.id.guesslove).setVisibility(View.GONE);
        }
      }
    }
    else{
      // A failed load closes the whole activity.
      activity.finish();
    }
    // This also runs after a failure, so the mode's indicator is always ended.
    if (this.mode == RefreshAction.refresh)
      activity.hideLoading();
    else if (RefreshAction.pullrefresh == this.mode)
      ((ThreadInfoListView)activity.listViews.get(this.pageIndex)).onRefreshComplete();
    else if (RefreshAction.down == this.mode)
      ((ThreadInfoListView)activity.listViews.get(this.pageIndex)).onLoadMoreComplete();
  }

  @Override
  public void onResult(boolean success, Object result)
  {
    handleResult(success, (OffsetArrayList)result);
  }

  @Override
  public void prepare()
  {
    // pageIndex is fixed here, so a tab switch during the request still routes the result to the
    // tab that asked for it.
    this.pageIndex = activity.currentPage;
    if ((RefreshAction.refresh == this.mode) || (RefreshAction.pullrefresh == this.mode))
    {
      // Refresh modes restart at page 1 with last post id 0, and hide the recommend bar until
      // handleResult decides.
      activity.pageNumbers.set(this.pageIndex, 1);
      activity.lastPostIds.set(this.pageIndex, 0);
      activity.currentHeaderLayout().findViewById(R.id.llGuessLove).setVisibility(View.GONE);
    }
    if (RefreshAction.refresh == this.mode)
    {
      activity.showLoading();
      // Posts cached by an earlier refresh of this tab are shown while the request runs.
      OffsetArrayList cachedPosts = (OffsetArrayList)CacheUtil.readCache(activity.threadInfo.getThreadId() + "ThreadInfoActivity" + this.pageIndex);
      ((ThreadInfoAdapter)activity.adapters.get(this.pageIndex)).items = cachedPosts;
      ((ThreadInfoAdapter)activity.adapters.get(this.pageIndex)).notifyDataSetChanged();
    }
  }

  @Override
  public OffsetArrayList runInBackground()
    throws JSONException
  {
    OffsetArrayList posts = null;
    // An index outside 0 to 2 sends no request and returns null.
    switch (this.pageIndex)
    {
    default:
      break;
    case 0:
      // Every request asks for 10 posts, the batch size that handleResult's load-more check
      // compares against.
      posts = ForumApi.getPostsByTid(activity.threadInfo.getThreadId(), (Integer)activity.pageNumbers.get(this.pageIndex), (Integer)activity.lastPostIds.get(this.pageIndex), 10);
      break;
    case 2:
      posts = ForumApi.getPostsByTidAndUid(activity.threadInfo.getThreadId(), activity.authorUid, (Integer)activity.pageNumbers.get(this.pageIndex), (Integer)activity.lastPostIds.get(this.pageIndex), 10);
      break;
    case 1:
      posts = ForumApi.getLatestPosts(activity.threadInfo.getThreadId(), (Integer)activity.pageNumbers.get(this.pageIndex), (Integer)activity.lastPostIds.get(this.pageIndex), 10);
    }
    return posts;
  }

  final ThreadInfoActivity activity;
  private int pageIndex = 0;
  final RefreshAction mode;
  private int postCount = 0;
}
