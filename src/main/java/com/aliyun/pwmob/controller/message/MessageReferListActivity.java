/*
 * Shows a paged list of ThreadInfo items, and tapping one opens ThreadInfoActivity. Loads run
 * through MessageReferLoadTask with a RefreshAction: refresh on the first resume and on later
 * resumes with unread items, pullrefresh from the pull gesture and down from load-more. onLoaded
 * merges each page into the adapter, moves lastId to the last item and sets the list's has-more
 * state. A receiver for actions "6" and "7" is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.aliyun.pwmob.controller.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;
import com.aliyun.pwmob.view.ActionCallback;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.StateListener;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.ThreadInfo;

public class MessageReferListActivity extends BaseStatsActivity implements AdapterView.OnItemClickListener,
    ActionCallback, StateListener {

  private static String TAG = "MessageReferListActivity";
  LoadMoreListView listView;
  MessageReferListAdapter adapter;
  /**
   * Thread id of the last shown item, or 0 when the list is empty; updateLastId keeps it in step
   * with adapter.items.
   */
  int lastId = 0;
  boolean hasMore = false;
  private boolean needRefresh = true;
  private BroadcastReceiver receiver;
  private boolean initialized = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(SkinManager.getInstance(this).createSkin(this)
        .inflate(R.layout.message_referme_list, null));

    listView = (LoadMoreListView) findViewById(android.R.id.list);
    adapter = new MessageReferListAdapter(this);
    listView.setListAdapter(adapter);
    listView.setOnLoadMoreListener(this);
    listView.setOnItemClickListener(this);
    listView.setOnRefreshListener(this);

    IntentFilter filter = new IntentFilter();
    filter.addAction("6");
    filter.addAction("7");
    receiver = new MessageReferReceiver(this);
    registerReceiver(receiver, filter);
  }

  @Override
  protected void onDestroy() {
    unregisterReceiver(receiver);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first resume always loads. Later resumes reload only when AppState.unreadCounts[1] is
    // positive and needRefresh is set. needRefresh is set back to true after each check, so
    // clearing it skips a single resume.
    if (!initialized) {
      initialized = true;
      loadData(RefreshAction.refresh);
    } else {
      if (AppState.unreadCounts[1] > 0 && needRefresh) {
        loadData(RefreshAction.refresh);
      }
      needRefresh = true;
    }
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent it = new Intent(this, ThreadInfoActivity.class);
    // position includes header rows, so they are subtracted before indexing; with one header, row
    // 1 is items.get(0).
    position = position - listView.getHeaderViewsCount();
    it.putExtra("threadinfo", (ThreadInfo) adapter.items.get(position));
    startActivity(it);
  }

  @SuppressWarnings("unchecked")
  void loadData(RefreshAction action) {
    executeTask(new MessageReferLoadTask(this, new View[0], action));
  }

  @SuppressWarnings("unchecked")
  void onLoaded(RefreshAction action, List list) {
    if (list != null && list.size() > 0) {
      if (action == RefreshAction.refresh || action == RefreshAction.pullrefresh) {
        // A refresh replaces the list with the returned one, while a later page is appended to it.
        adapter.items = (ArrayList) list;
      } else {
        adapter.items.addAll(list);
      }

      updateLastId();

      // A page of at least 20 means more may follow. A shorter non-empty page, for example 7
      // items, calls setHasMore(false).
      if (list.size() >= 20) {
        listView.setHasMore(true);
        hasMore = true;
      } else if (list.size() > 0) {
        listView.setHasMore(false);
      }
    } else {
      // An empty refresh clears the shown items; an empty page or a null list keeps them.
      if (list != null && list.size() == 0 && (action == RefreshAction.refresh || action == RefreshAction.pullrefresh)) {
        if (adapter.items != null && adapter.items.size() > 0) {
          adapter.items.clear();
        }
      }

      // An empty load-more page ends paging, while an empty refresh shows the empty-list text
      // instead.
      if (action != RefreshAction.refresh && action != RefreshAction.pullrefresh) {
        listView.setHasMore(false);
      } else {
        listView.showEmptyText("暂时还没有消息");
      }
    }

    adapter.notifyDataSetChanged();
    // Each gesture's own completion callback stops its indicator; a plain refresh has none to
    // call.
    if (action == RefreshAction.pullrefresh) {
      listView.onRefreshComplete();
    } else if (action == RefreshAction.down) {
      listView.onLoadMoreComplete();
    }

    // A refresh scrolls back to the top because its items replaced the old ones.
    if (action == RefreshAction.refresh || action == RefreshAction.pullrefresh) {
      listView.setSelection(0);
    }
  }

  @Override
  public void onLoadMore() {
    loadData(RefreshAction.down);
  }

  @Override
  public void onRefresh() {
    loadData(RefreshAction.pullrefresh);
  }

  public void updateLastId() {
    if (adapter.items != null && adapter.items.size() > 0) {
      // The last item's thread id becomes the next page's starting point; for items ending in
      // thread 4821, lastId is 4821.
      lastId = ((ThreadInfo) (adapter.items.get(adapter.items.size() - 1))).getThreadId();
    } else {
      lastId = 0;
    }
  }

}
