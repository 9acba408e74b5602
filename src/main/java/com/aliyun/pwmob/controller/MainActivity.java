package com.aliyun.pwmob.controller;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.PwmobApp;
import com.aliyun.pwmob.aidl.MsgNumChangeListener;
import com.aliyun.pwmob.controller.forum.ForumListActivity;
import com.aliyun.pwmob.controller.forum.PostActivity;
import com.aliyun.pwmob.controller.index.IndexActivity;
import com.aliyun.pwmob.controller.message.MessageListActivity;
import com.aliyun.pwmob.controller.more.MoreActivity;
import com.aliyun.pwmob.www_360qh_com.R;

/**
 * The five bottom tabs (home, forums, post, messages, more) with the unread badges, the first-start
 * guide, and the exit and logout confirmations.
 */
public class MainActivity extends TabActivity {

	/** Tab tags; the radio buttons carry the same android:tag. */
	static final String[] TAB_TAGS = { "index", "forum", "post", "message", "more" };
	private static final Class[] TAB_ACTIVITIES = { IndexActivity.class, ForumListActivity.class,
			PostActivity.class, MessageListActivity.class, MoreActivity.class };

	RadioGroup tabGroup;
	TabHost tabHost;
	TextView msgBadge;
	TextView noticeBadge;
	View hintView;
	MsgNumChangeListener unreadListener = new UnreadCountListener(this);
	ServiceConnection notifyConnection = new NotifyServiceConnection(this);
	private BroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		tabHost = getTabHost();
		for (int i = 0; i < TAB_TAGS.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(TAB_TAGS[i])
					.setContent(new Intent(this, TAB_ACTIVITIES[i])));
		}
		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		msgBadge = (TextView) findViewById(R.id.new_msg);
		noticeBadge = (TextView) findViewById(R.id.new_fans);
		hintView = findViewById(R.id.guide_first_start_View);
		hintView.setOnClickListener(new ClearPromptClickListener(this));
		hintView.setVisibility(AppState.firstStartGuide == 1 ? View.VISIBLE : View.GONE);

		IntentFilter filter = new IntentFilter();
		String[] actions = { "1", "2", "3", "4", "5", "9", "10" };
		for (String action : actions)
			filter.addAction(action);
		receiver = new MessageBroadcastReceiver(this);
		registerReceiver(receiver, filter);
		// The service tells unreadListener the unread counts of the user logged in.
		bindService(new Intent(getPackageName() + ".NOTIFY_SERVICE").setPackage(getPackageName()), notifyConnection, Context.BIND_AUTO_CREATE);
	}

	/** From login, logout or the settings' guide: back to the home tab. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (intent.getBooleanExtra("isLogoff", false))
			tabGroup.check(R.id.main_radio_btn0);
		hintView.setVisibility(AppState.firstStartGuide == 1 ? View.VISIBLE : View.GONE);
	}

	/** Back, before any tab sees it, asks to exit. */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			handleAction(DialogAction.exit);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/** exit and logout ask first (LogoutClickListener does it); finish ends the app. */
	void handleAction(DialogAction action) {
		if (action == DialogAction.finish) {
			finish();
			PwmobApp.getInstance().cleanupAndExit();
			return;
		}
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
				.setMessage(action == DialogAction.logout ? R.string.ask_logout : R.string.ask_exit)
				.setPositiveButton(R.string.sure, new LogoutClickListener(this, action))
				.setNegativeButton(R.string.cancel, new CloseDialogClickListener(this)).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, R.string.logout);
		return super.onCreateOptionsMenu(menu);
	}

	/** Logout is offered only while someone is logged in. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(1).setVisible(AppState.currentUser != null);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1)
			handleAction(DialogAction.logout);
		return true;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		unbindService(notifyConnection);
		super.onDestroy();
	}
}
