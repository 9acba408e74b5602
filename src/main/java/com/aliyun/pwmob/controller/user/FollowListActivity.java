/*
 * Shows the users an account follows, or its fans, in a pull-to-refresh, load-more list filled by
 * FollowListLoader tasks run through executeTask. Row taps and the row icon open a profile. Each
 * row's check box drives a FollowActionTask for the user held in its tag. The image mode lives in
 * the shared AppState, and toggling it saves it and broadcasts "6". The receiver registered in
 * onCreate picks that broadcast up until onDestroy unregisters it.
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
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.view.OnCheckChangeListener;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageMode;
import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.User;

public class FollowListActivity extends BaseStatsActivity implements View.OnClickListener, OnCheckChangeListener {
	LoadMoreListView listView;
	FollowListAdapter adapter;
	User user;
	/**
	 * Remembers which box started the most recent follow request; it is set before the task is
	 * queued.
	 */
	LoadingCheckBox lastCheckBox;
	int lastUserId;
	public boolean loading = false;
	int[] totalCount = new int[] { 0 };
	private BroadcastReceiver receiver;

	/**
	 * The task gets no views to disable while it runs, only the action and the target user id.
	 */
	private void toggleFollow(FollowAction action, int userId) {
		FollowActionTask task = new FollowActionTask(this, new View[0], action, userId);
		executeTask(task);
	}

	public void loadList(RefreshAction refreshAction) {
		FollowListLoader loader = new FollowListLoader(this, new View[0], refreshAction);
		executeTask(loader);
	}

	/**
	 * A checked box means "flip the user's current state": checked while following sends unfollow,
	 * and checked while not following sends follow. An unchecked box reverses both cases.
	 */
	@Override
	public boolean onCheckChanged(LoadingCheckBox checkbox, boolean isChecked) {
		lastCheckBox = checkbox;
		if (isChecked) {
			if (((User) checkbox.getTag()).isFollowing()) {
				toggleFollow(FollowAction.unfollow, ((User) checkbox.getTag()).getUserId());
			} else {
				toggleFollow(FollowAction.follow, ((User) checkbox.getTag()).getUserId());
			}

		} else {
			if (((User) checkbox.getTag()).isFollowing()) {
				toggleFollow(FollowAction.follow, ((User) checkbox.getTag()).getUserId());
			} else {
				toggleFollow(FollowAction.unfollow, ((User) checkbox.getTag()).getUserId());
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100 from a child screen is forwarded to this screen's caller and this screen
		// finishes, so a chain of screens unwinds together.
		switch (resultCode) {
		case 100:
			setResult(100);
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			finish();
			break;
		case R.id.follow_icon:
			Intent profileIntent = new Intent(this, UserInfoActivity.class);
			// The icon's tag must hold an Integer user id; any other tag type fails the cast.
			profileIntent.putExtra("uid", (Integer) v.getTag());
			startActivity(profileIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkinManager skinManager = SkinManager.getInstance(this);
		View view = skinManager.createSkin(this).inflate(R.layout.user_follow_list, null);
		this.setContentView(view);
		final Intent intent = getIntent();
		// The user passed in by the caller; it stays null if the "user" extra is absent.
		user = (User) intent.getSerializableExtra("user");
		listView = (LoadMoreListView) findViewById(android.R.id.list);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		adapter = new FollowListAdapter(this);
		listView.setListAdapter(adapter);

		if (getIntent().getStringExtra("follow") != null) {
			((TextView) findViewById(R.id.myfollow_title)).setText("关注");
		}
		// This check runs after the "follow" one, so if both extras are present the fans title
		// wins.
		if (getIntent().getStringExtra("fans") != null) {
			((TextView) findViewById(R.id.myfollow_title)).setText("粉丝");
		}
		listView.setOnItemClickListener(new FollowItemClickListener(this));
		listView.setOnRefreshListener(new FollowListPullRefreshListener(this));
		listView.setOnLoadMoreListener(new FollowListLoadMoreListener(this));
		loadList(RefreshAction.refresh);
		// Clears slot 3 of the shared unread counts, then broadcasts action "5" so registered
		// receivers can update.
		AppState.unreadCounts[3] = 0;
		Intent tellMainIntent = new Intent("5");
		sendBroadcast(tellMainIntent);

		// "6" is broadcast when the display mode changes
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("6");
		// Must be paired with unregisterReceiver in onDestroy, or the activity would leak the
		// receiver.
		receiver = new FollowListRefreshReceiver(this);
		this.registerReceiver(receiver, intentFilter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item order matters, because onPrepareOptionsMenu addresses the mode toggle as menu item
		// index 1.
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
			// Flips between the two modes, stores the new mode's ordinal under "browseType" and
			// broadcasts "6" so every listening screen, this one included, refreshes. Reordering
			// ImageMode would change what stored ordinals mean.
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
		// Runs each time the menu opens, so the toggle's label tracks a mode changed elsewhere
		// after onCreateOptionsMenu ran.
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			menu.getItem(1).setTitle("无图模式");
		} else {
			menu.getItem(1).setTitle("普通模式");
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
