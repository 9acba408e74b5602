/*
 * Lists the threads of one forum under a header with the forum name and a favorite control. The
 * forum comes from the "forum" extra as a whole object or from the "fid" extra as a bare id.
 * onCreate builds the views and listeners and registers a receiver for four actions. The first
 * onResume loads forum info and the thread list, and every onResume swaps the favorite checkbox
 * and a login button by AppState.loggedIn. Work runs in tasks passed to executeTask; they get this
 * activity and read its package-visible fields. finish always reports resultCode, which starts as
 * RESULT_OK.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.Forum;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class OrdinaryThreadListActivity extends BaseStatsActivity {
    private BroadcastReceiver receiver;
    LoadMoreListView listView;
    ThreadListAdapter adapter;
    private LinearLayout headerView;
    Forum forum;
    int forumId;
    LoadingCheckBox favCheckBox;
    TextView subjectView;
    ImageView checkButton;
    long lastTime;
    /**
     * Sent by finish as this screen's result; package-visible so other classes in the package can
     * change it.
     */
    int resultCode = Activity.RESULT_OK;
    /**
     * Keeps the load in onResume to once per instance, so coming back to the screen does not
     * reload.
     */
    private boolean loaded = false;

    void loadForumInfo() {
        executeTask(new ForumInfoTask(this), new Object[0]);
    }

    void toggleFavorite(boolean favor, Forum forum) {
        // Unlike the other tasks here, this one is given the favorite checkbox in its view array.
        FavoriteTask task = new FavoriteTask(this, new View[]{favCheckBox}, favor, forum);
        executeTask(task, new Object[0]);
    }

    public void reload(RefreshAction action) {
        ThreadListTask task = new ThreadListTask(this, new View[]{}, action);
        executeTask(task, new Object[0]);
    }

    @Override
    public void finish() {
        setResult(resultCode);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // Result code 101 from any child screen reloads the thread list; the request code is
            // not checked.
            case 101:
                reload(RefreshAction.refresh);
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Only request 102 with RESULT_OK changes the checkbox; other requests with
                    // RESULT_OK do nothing.
                    case 102:
                        // Logged in from the star: the tap takes effect as a tap on the box.
                        // Otherwise the checkbox is flipped back.
                        if (AppState.loggedIn) {
                            favCheckBox.toggle();
                        } else {
                            favCheckBox.setCheckedState(!favCheckBox.isChecked());
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_ordinary_thread_list, null);
        setContentView(view);
        listView = (LoadMoreListView) findViewById(android.R.id.list);

        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.forum_thread_list_header, null);
        listView.addHeaderView(headerView);

        subjectView = (TextView) headerView.findViewById(R.id.txt_subject);
        favCheckBox = (LoadingCheckBox) headerView.findViewById(R.id.chk_fav);
        checkButton = (ImageView) headerView.findViewById(R.id.chk_btn);
        
        Intent intent = getIntent();
        
        // With neither extra, forum stays null and forumId stays 0.
        if (intent.hasExtra("forum")) {
        	forum = (Forum) intent.getSerializableExtra("forum");
        	forumId = forum.getFid();
        	subjectView.setText(forum.getName());
        } else if (intent.hasExtra("fid")) {
        	forum = new Forum();
        	// A missing id gives -1; the forum's name is unknown here, so the subject text stays
        	// as laid out.
        	forumId = intent.getIntExtra("fid", -1);
        	forum.setFid(forumId);
        }
        adapter = new ThreadListAdapter(this);
        listView.setListAdapter(adapter);

        listView.setOnItemClickListener(new ThreadItemClickListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnRefreshListener(new PullRefreshListener(this));
        checkButton.setOnClickListener(new LoginCheckClickListener(this));
        favCheckBox.setOnCheckListener(new OrdinaryThreadCheckListener(this));
        // Listens for "1", "2", "top_change" and "6"; onDestroy unregisters it before calling
        // super.onDestroy.
        receiver = new OrdinaryThreadReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("1");
        filter.addAction("2");
        filter.addAction("top_change");
        filter.addAction("6");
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
        // Checked on every resume, because AppState.loggedIn may change while another screen is
        // in front.
        if (AppState.loggedIn) {
            favCheckBox.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.GONE);
        } else {
            favCheckBox.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
        }
        // Loading waits for the first onResume, after the login-dependent views have been set.
        if (!loaded) {
            loaded = true;
            loadForumInfo();
            listView.setListAdapter(adapter);
            reload(RefreshAction.refresh);
        }
    }
}
