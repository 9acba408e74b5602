/*
 * Shows a pull-to-refresh, load-more list backed by UserInfoAdapter and filled by ReplyListLoader
 * tasks run through executeTask, starting with a refresh in onCreate. Row taps, pulls and
 * load-more requests go to small listener objects holding this activity. The menu offers settings
 * and an image-mode toggle that saves the mode and broadcasts "6". The receiver registered for "6"
 * stays until onDestroy.
 */
package com.aliyun.pwmob.controller.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageMode;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class ReplyListActivity extends BaseStatsActivity implements View.OnClickListener {
	LoadMoreListView listView;
	UserInfoAdapter adapter;
	int lastReplyId = 0;
	private BroadcastReceiver receiver;

	/**
	 * Each call queues a new loader for the given refresh action; no views are handed to it.
	 */
	public void loadList(RefreshAction refreshAction) {
		ReplyListLoader loader = new ReplyListLoader(this, new View[0], refreshAction);
		executeTask(loader);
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
		SkinManager skinManager = SkinManager.getInstance(this);
		View view = skinManager.createSkin(this).inflate(R.layout.user_reply_list, null);
		this.setContentView(view);
		listView = (LoadMoreListView) findViewById(android.R.id.list);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		adapter = new UserInfoAdapter(this);
		listView.setListAdapter(adapter);
		listView.setOnItemClickListener(new ReplyItemClickListener(this));
		listView.setOnRefreshListener(new ReplyListPullRefreshListener(this));
		listView.setOnLoadMoreListener(new ReplyListLoadMoreListener(this));
		// The first load starts before the mode receiver is registered.
		loadList(RefreshAction.refresh);
		// "6" is broadcast when the display mode changes
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("6");
		receiver = new ReplyRefreshReceiver(this);
		// Unregistered in onDestroy; without that the activity would leak the receiver.
		this.registerReceiver(receiver, intentFilter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The toggle must stay the second item, because onPrepareOptionsMenu reaches it as index
		// 1.
		menu.add(Menu.NONE, Menu.FIRST, 1, "设置");
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "无图模式");
		} else {
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "普通模式");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			Intent intent = new Intent(this, SetActivity.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 1:
			// Switches to the other mode, persists its ordinal under "browseType" in the
			// package-named preferences and broadcasts "6" so this screen and other listeners
			// refresh.
			if (AppState.displayMode == ImageMode.PIC_MODE) {
				AppState.displayMode = ImageMode.NOPIC_MODE;
			} else {
				AppState.displayMode = ImageMode.PIC_MODE;
			}
			getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
					.putInt("browseType", AppState.displayMode.ordinal()).commit();
			Intent modeIntent = new Intent("6");
			sendBroadcast(modeIntent);
			break;

		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Relabels the toggle each time the menu opens, since the mode may have changed after the
		// menu was first built.
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			menu.getItem(1).setTitle("无图模式");
		} else {
			menu.getItem(1).setTitle("普通模式");
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
