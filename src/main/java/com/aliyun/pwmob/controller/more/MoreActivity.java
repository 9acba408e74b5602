/*
 * Builds the "more" menu. It shows a grid of the enabled plugins through MoreMenuAdapter and
 * MoreItemClickListener, a new-fans badge taken from AppState.unreadCounts[3], and a settings
 * button that opens SetActivity. A MoreBadgeReceiver listens for four broadcast actions from
 * onCreate until onDestroy.
 */
package com.aliyun.pwmob.controller.more;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.PluginConfig;
import unnamed.SkinManager;

public class MoreActivity extends BaseStatsActivity implements View.OnClickListener {
	private GridView gridView;
	/**
	 * Taken once in onCreate, so plugins enabled later appear only after this screen is created
	 * again.
	 */
	PluginConfig[] menuItems;
	TextView newFansText;
	private BroadcastReceiver messageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more, null);
		setContentView(view);

		findViewById(R.id.btn_set).setOnClickListener(this);
		menuItems = AppState.pluginManager.getEnabledPlugins();
		gridView = (GridView) findViewById(R.id.grid);
		newFansText = (TextView) findViewById(R.id.new_fans_num);
		// The badge shows AppState.unreadCounts[3] only when it is above zero. Zero or a negative
		// value hides the badge completely.
		if (AppState.unreadCounts[3] > 0) {
			newFansText.setText(String.valueOf(AppState.unreadCounts[3]));
			newFansText.setVisibility(View.VISIBLE);
		} else {
			newFansText.setVisibility(View.GONE);
		}
		gridView.setAdapter(new MoreMenuAdapter(this));
		gridView.setClickable(true);
		gridView.setOnItemClickListener(new MoreItemClickListener(this));
		IntentFilter filter = new IntentFilter();
		// These action strings must match exactly what senders broadcast, or the receiver never
		// fires.
		filter.addAction("4");
		filter.addAction("5");
		filter.addAction("1");
		filter.addAction("2");
		messageReceiver = new MoreBadgeReceiver(this);
		// Registration here pairs with unregisterReceiver in onDestroy. Unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		registerReceiver(messageReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/*****************************************************************************
		 * 设置
		 *****************************************************************************/
		case R.id.btn_set:
			Intent intent = new Intent(this, SetActivity.class);
			startActivity(intent);
			break;
		}
	}

}
