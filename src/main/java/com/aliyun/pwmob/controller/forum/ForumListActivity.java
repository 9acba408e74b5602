/*
 * Shows forum groups in a pull-to-refresh expandable list and loads them through tasks started
 * with executeTask. onCreate reads the "selectForum" and "favorForum" extras and wires the list's
 * group, child and refresh listeners, plus a long-click listener in select mode. It then registers
 * a receiver for actions "1" and "2" and starts a full reload followed by a load of one more
 * group. The listener, receiver and task objects are all given this activity, and the adapter and
 * modes are package-visible fields they can reach.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.PullExpandListView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

import unnamed.RefreshAction;
import unnamed.Forum;
import unnamed.SkinManager;

public class ForumListActivity extends BaseStatsActivity implements View.OnClickListener {
	private BroadcastReceiver receiver;
	PullExpandListView forumList;
	ForumExpandableAdapter adapter;

	private ImageView leftButton;
	/**
	 * Set from the "selectForum" extra; when true the left button is shown and long clicks on the
	 * list are handled.
	 */
	boolean selectMode;
	boolean favorMode;
	String[] menuItems = {"打开", "收藏版块", "取消"};
	Handler handler = new Handler();

	/**
	 * The task gets an empty view array and a flag saying whether to add or remove the forum.
	 */
	void toggleFavorite(boolean favor, Forum forum) {
		ForumFavoriteTask task = new ForumFavoriteTask(this, new View[]{}, favor, forum);
		executeTask(task, new Object[0]);
	}

	/**
	 * Passes a new, empty Forum to ForumHotLoadTask; what goes into it is up to that task.
	 */
	public void loadFirstGroup() {
		Forum group = new Forum();
		executeTask(new ForumHotLoadTask(this, new View[]{}, group), new Object[0]);
	}

	public void reload(RefreshAction action) {
		ForumLoadTask task = new ForumLoadTask(this, new View[]{}, action);
		executeTask(task, new Object[0]);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 101 reloads the list, emptied first as on a pull, so the groups are not
		// appended twice. The request code and the returned data are ignored.
		switch (resultCode) {
			case 101:
				adapter.groups = new ArrayList();
				adapter.notifyDataSetChanged();
				reload(RefreshAction.refresh);
				loadFirstGroup();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.toolLeftBtn:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_list, null);

		setContentView(view);

		selectMode = getIntent().getBooleanExtra("selectForum", false);
		favorMode = getIntent().getBooleanExtra("favorForum", false);

		leftButton = (ImageView)findViewById(R.id.toolLeftBtn);
		leftButton.setOnClickListener(this);

		// The back button is made visible only when the screen was opened to pick or favorite a
		// forum; otherwise the layout decides.
		if (favorMode || selectMode) {
			leftButton.setVisibility(View.VISIBLE);
		}

		forumList = (PullExpandListView) findViewById(android.R.id.list);

		forumList.setFadingEdgeLength(0);
		// Zero bounds give the group indicator no width.
		forumList.setIndicatorBounds(0, 0);
		adapter = new ForumExpandableAdapter(this);
		forumList.setAdapter(adapter);

	    forumList.setOnGroupClickListener(new ForumGroupClickListener(this));
		forumList.setOnChildClickListener(new ForumListChildClickListener(this));
		forumList.setOnRefreshListener(new ForumListRefreshListener(this));

		if (selectMode) {
			forumList.setOnItemLongClickListener(new ForumLongClickListener(this));
		}

		receiver = new ForumChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("1");
		filter.addAction("2");
		registerReceiver(receiver, filter);

		reload(RefreshAction.refresh);
		loadFirstGroup();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
	}
}
