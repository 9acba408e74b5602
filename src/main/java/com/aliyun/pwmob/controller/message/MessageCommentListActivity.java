/*
 * Shows the user's comment messages in a paged, pull-to-refresh list. loadData runs a
 * CommentListLoadTask. Its result comes back through the static showResult into applyResult, which
 * replaces the adapter's comments on a refresh or appends them on a load-more, then recomputes
 * lastId and updates the footer and refresh indicators. onResume does the first load and later
 * reloads only when there are unread comments, and a request-200 result suppresses one of those
 * reloads. A receiver for actions "6" and "7" lives from onCreate to onDestroy.
 */
package com.aliyun.pwmob.controller.message;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.ActionCallback;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.StateListener;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.ThreadInfo;

public class MessageCommentListActivity extends BaseStatsActivity implements AdapterView.OnItemClickListener,
        ActionCallback, StateListener {

    private static String TAG = "MessageCommentListActivity";
    LoadMoreListView listView;
    CommentListAdapter commentAdapter;
    /**
     * Id of the last comment in the adapter, or 0 when it is empty. Only updateLastId sets it.
     */
    int lastId = 0;
    /**
     * Set to true here only when a page of 20 or more arrives.
     */
    boolean hasMore = false;
    private BroadcastReceiver receiver;
    //用于标记是否重新加载数据，在返回此Activity时用到。如果返回值标记为false，则不重新加载数据
    private boolean refreshOnResume = true;

    //第一次加载时为true
    private boolean loaded = false;

    /**
     * Package-level entry points that let other classes start a load or deliver a result without
     * reaching the private methods.
     */
    static void startLoad(MessageCommentListActivity activity, RefreshAction action) {
        activity.loadData(action);
    }

    static void showResult(MessageCommentListActivity activity, RefreshAction status, List list) {
        activity.applyResult(status, list);
    }

    @Override
    public void onLoadMore() {
        loadData(RefreshAction.down);
    }

    /**
     * Load data.
     *
     * @param action the current refresh action status
     */
    private void loadData(RefreshAction action) {
        // The task gets no views to manage and carries the action, so the result can be routed
        // back with the same status.
        CommentListLoadTask task = new CommentListLoadTask(this, new View[0], action);
        executeTask(task);
    }

    /**
     * Apply result.
     */
    private void applyResult(RefreshAction status, List list) {


        if (list != null && list.size() > 0) {
            if (status == RefreshAction.refresh || status == RefreshAction.pullrefresh) {
                // On refresh the adapter takes the returned list object itself, so it must be an
                // ArrayList. Later load-more pages are appended into that same object.
                commentAdapter.comments = (ArrayList<ThreadInfo>) list;
            } else {
                commentAdapter.comments.addAll(list);
            }

            // Run after the items change, so lastId follows the new last element.
            updateLastId();

            //更新ListView footerView
            if (list != null && list.size() >= 20) {
                // A page of 20 or more means more may follow. For example, 20 items turn the
                // "more" footer on, while 7 items turn it off.
                listView.setHasMore(true);
                hasMore = true;
            }
            else if (list != null && list.size() > 0) {

                listView.setHasMore(false);
            }
        }
        else {
            // A null result or an empty load-more page leaves the items as they are. An empty refresh
            // clears them.
            if (list != null && list.size() == 0 && (status == RefreshAction.refresh || status == RefreshAction.pullrefresh)) {
                if (commentAdapter.comments != null && commentAdapter.comments.size() > 0) {
                    commentAdapter.comments.clear();
                }
            }
            // An empty or null refresh shows the empty text, and an empty load-more turns the
            // footer off.
            if (status == RefreshAction.refresh || status == RefreshAction.pullrefresh) {
                listView.showEmptyText("暂时还没有消息");
            }
            else {
                listView.setHasMore(false);
            }
        }


        // Notified once after every branch, so the list redraws whether items were replaced,
        // appended or cleared.
        commentAdapter.notifyDataSetChanged();

        //更新状态
        if (status == RefreshAction.pullrefresh) {
            // Each action ends its own indicator: pullrefresh ends the header and down ends the
            // footer. A plain refresh ends neither.
            listView.onRefreshComplete();
        }
        else if (status == RefreshAction.down) {
            listView.onLoadMoreComplete();
        }
        //滚动到TOP
        if (status == RefreshAction.refresh || status == RefreshAction.pullrefresh) {
            listView.setSelection(0);
        }
    }

    public void onRefresh() {
        loadData(RefreshAction.pullrefresh);
    }

    /**
     * Update last id.
     */
    public void updateLastId() {
        if (commentAdapter.comments != null && commentAdapter.comments.size() > 0) {// 更新lastID
            // Example: comments with ids 31, 27 and 12 give lastId 12.
            ThreadInfo lastThreadInfo = (ThreadInfo) commentAdapter.comments.get(commentAdapter.comments.size() - 1);
            lastId = lastThreadInfo.getId();
        }
        else {
            lastId = 0;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // onActivityResult runs before onResume, so this flag makes the next onResume skip
                // a single reload.
                refreshOnResume = false;
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.message_commment_list, null);
        setContentView(rootView);

        listView = (LoadMoreListView) findViewById(android.R.id.list);
        commentAdapter = new CommentListAdapter(this);
        listView.setListAdapter(commentAdapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);


        IntentFilter filter = new IntentFilter();
        // "6" is the action MessageInfoActivity broadcasts after switching the image mode.
        filter.addAction("6");
        filter.addAction("7");
        receiver = new MessageCommentReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {

        //显示回复框
        final String[] items = {"回复此评论", "查看详细信息", "取消"};


        // The dialog is built on getParent(), the ActivityGroup that embeds this page through
        // LocalActivityManager. The click listener gets the tapped position and the item labels.
        new AlertDialog.Builder(getParent()).setItems(items, new CommentActionClickListener(this, position, items)).create().show();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The first resume always loads. Later resumes reload only when AppState.unreadCounts[2]
        // is above 0 and no 200 result just came back.
        if(!loaded) {
            loaded = true;
            loadData(RefreshAction.refresh);
        }
        else{ //不是第一次执行
            int count = AppState.unreadCounts[2];
            if (count > 0 && refreshOnResume) {
                loadData(RefreshAction.refresh);
            }
            // Reset after every later resume, so a 200 result suppresses only one reload.
            refreshOnResume = true;
        }
    }

}
