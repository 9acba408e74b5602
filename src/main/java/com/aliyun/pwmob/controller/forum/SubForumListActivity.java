/*
 * Lists the sub-forums of one forum under a header showing its name. onCreate reads the forum from
 * the "forum" extra or, failing that, the "fid" extra, and sets up the list's item-click and
 * pull-to-refresh listeners. The first onResume starts SubForumLoadTask with a refresh action. The
 * adapter and forum are package-visible fields, reachable by the listeners and the task, which are
 * all given this activity.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.Forum;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class SubForumListActivity extends BaseStatsActivity {		
	LoadMoreListView listView;
	SubForumAdapter adapter;
	Forum forum;
	private LinearLayout headerView;
	private TextView subjectView;
	/**
	 * Private and never changed in this class, so finish always reports RESULT_OK.
	 */
	private int resultCode = Activity.RESULT_OK;
	private int forumId;
	/**
	 * Set on the first onResume so later resumes skip the load.
	 */
	private boolean loaded = false;
	
	void loadSubForums(RefreshAction action) {
		executeTask(new SubForumLoadTask(this, new View[]{}, action), new Object[0]);
    }	
	
	@Override
	public void finish() {
		setResult(resultCode);
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_subforum_list, null);
		setContentView(view);
		listView = (LoadMoreListView) findViewById(android.R.id.list);

        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.forum_thread_list_header, null);
        listView.addHeaderView(headerView);

        subjectView = (TextView) headerView.findViewById(R.id.txt_subject);

        Intent intent = getIntent();
        
        // With neither extra, forum stays null and forumId stays 0.
        if (intent.hasExtra("forum")) {
        	forum = (Forum) intent.getSerializableExtra("forum");
        	forumId = forum.getFid();
        	subjectView.setText(forum.getName());
        } else if (intent.hasExtra("fid")) {
        	forum = new Forum();
        	// A missing id gives -1; no name is known, so the header text stays as laid out.
        	forumId = intent.getIntExtra("fid", -1);
        	forum.setFid(forumId);
        }
        adapter = new SubForumAdapter(this);
        listView.setListAdapter(adapter);

        listView.setOnItemClickListener(new SubForumItemClickListener(this));
        listView.setOnRefreshListener(new SubForumPullRefreshListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
		    loadSubForums(RefreshAction.refresh);
		}
	}
}
