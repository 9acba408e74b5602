/*
 * Shows the private-message list in a paged, pull-to-refresh list. loadData runs a
 * MessageMailLoadTask, and the result returns through the static showResult into applyResult,
 * which replaces or appends items, recomputes lastId and updates the footer and refresh
 * indicators. Tapping an item marks it read and opens MessageInfoActivity with request 100. A
 * RESULT_OK for that request makes the next onResume skip its unread-driven reload. A receiver for
 * actions "1", "2" and "6" lives from onCreate to onDestroy.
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

import unnamed.MessageParser;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class MessageMailListActivity extends BaseStatsActivity implements
        AdapterView.OnItemClickListener, ActionCallback, StateListener {

    /**
     * 是否需要到网络上刷新数据
     */
    private boolean needsRefresh = true;

    /**
     * Used for print log
     */
    private static String TAG = "MessageMailListActivity";
    LoadMoreListView listView;
    MessageMailListAdapter mailAdapter;
    /**
     * Relation id of the last item as an int, or 0 when the list is empty. Only updateLastId sets
     * it.
     */
    int lastId = 0;
    boolean hasMore = false;
    private BroadcastReceiver receiver;
    //第一次加载时为true
    private boolean loaded = false;

    /**
     * Package-level entry points that let other classes start a load or deliver a result without
     * reaching the private methods.
     */
    static void startLoad(MessageMailListActivity activity, RefreshAction action) {
        activity.loadData(action);
    }

    static void showResult(MessageMailListActivity activity, RefreshAction status, List list) {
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
        MessageMailLoadTask task = new MessageMailLoadTask(this, new View[0], action);
        executeTask(task);
    }

    /**
     * Apply result.
     */
    private void applyResult(RefreshAction status, List list) {


        if (list != null && list.size() > 0) {
            if (status == RefreshAction.refresh || status == RefreshAction.pullrefresh) {
                // On refresh the adapter takes the returned list object itself, so it must be an
                // ArrayList. Later load-more pages are appended into it.
                mailAdapter.items = (ArrayList<MessageParser>) list;
            } else {
                mailAdapter.items.addAll(list);
            }

            updateLastId();

            //更新ListView footerView
            if (list != null && list.size() >= 20) {
                // A page of 20 or more keeps the "more" footer on, while 7 items, for example,
                // turn it off.
                listView.setHasMore(true);
                hasMore = true;
            } else if (list != null && list.size() > 0) {

                listView.setHasMore(false);
            }

        } else {
            // A null result or an empty load-more page leaves the items as they are. An empty refresh
            // clears them.
            if (list != null && list.size() == 0 && (status == RefreshAction.refresh || status == RefreshAction.pullrefresh)) {
                if (mailAdapter.items != null && mailAdapter.items.size() > 0) {
                    mailAdapter.items.clear();
                }
            }
            // An empty or null refresh shows the empty text, and an empty load-more turns the
            // footer off.
            if (status == RefreshAction.refresh || status == RefreshAction.pullrefresh) {
                listView.showEmptyText("暂时还没有消息");
            } else {
                listView.setHasMore(false);
            }
        }


        // Notified once after every branch, so the list redraws whether items were replaced,
        // appended or cleared.
        mailAdapter.notifyDataSetChanged();


        //更新状态
        if (status == RefreshAction.refresh || status == RefreshAction.pullrefresh) {
            // Only a pull refresh ends the header indicator, but both kinds of refresh scroll to
            // the top.
            if (status == RefreshAction.pullrefresh) {
                listView.onRefreshComplete();
            }
            //滚动到TOP
            listView.setSelection(0);
        }
        else if (status == RefreshAction.down) {
            listView.onLoadMoreComplete();
        }

    }

    public void onRefresh() {
        loadData(RefreshAction.pullrefresh);
    }

    /**
     * Update last id.
     */
    public void updateLastId() {
        if (mailAdapter.items != null && mailAdapter.items.size() > 0) {// 更新lastID
            MessageParser messageParser = (MessageParser) mailAdapter.items
                    .get(mailAdapter.items.size() - 1);
            // The relation id must be a decimal integer string; "1024" gives 1024, and text that
            // is not numeric makes parseInt throw NumberFormatException.
            lastId = Integer.parseInt(messageParser.getRelationId());
        } else {
            lastId = 0;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Set when MessageInfoActivity returns with RESULT_OK. onActivityResult runs
                    // before onResume, so the next resume skips one reload.
                    needsRefresh = false;
                    break;
                case 10:
                    // A RESULT_OK for request 10 opens ThreadInfoActivity with the "flag" extra
                    // set to "weibo".
                    Intent weiboIntent = new Intent(this, ThreadInfoActivity.class);
                    weiboIntent.putExtra("flag", "weibo");
                    startActivity(weiboIntent);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.message_mail_list, null);
        setContentView(rootView);

        listView = (LoadMoreListView) findViewById(android.R.id.list);
        mailAdapter = new MessageMailListAdapter(this);
        listView.setListAdapter(mailAdapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);


        IntentFilter filter = new IntentFilter();
        filter.addAction("1");
        filter.addAction("2");
        filter.addAction("6");
        receiver = new MessageMailListReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }


    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, MessageInfoActivity.class);
        // Positions count header rows, so the header count is subtracted. With one header, tapped
        // position 3 maps to item 2.
        MessageParser messageParser = (MessageParser) mailAdapter.items.get(position - listView.getHeaderViewsCount());
        intent.putExtra("messageId", messageParser.getMessageId());
        intent.putExtra("relationId", messageParser.getRelationId());
        //获取是否为未读消息被点击,用于区分是否通过未读消息点击进入消息详细信息。用于消息数量更新
        intent.putExtra("unreadMsgClicked", !messageParser.isRead());
        //标记为已经点击
        messageParser.setRead(true);
        //更新adapter
        mailAdapter.notifyDataSetChanged();
        // Request code 100 is what onActivityResult checks to skip the next reload.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume always loads, whatever the unread count.
        if (!loaded) {
            loaded = true;
            loadData(RefreshAction.refresh);
        }
        else {
            // Later resumes reload only when AppState.getUnreadMsgCount() is above 0 and the user did
            // not just return from a message. needsRefresh is then set to true again.
            int count = AppState.getUnreadMsgCount();
            if (count > 0 && this.needsRefresh) {
                loadData(RefreshAction.refresh);
            }
            needsRefresh = true;
        }

    }
}
