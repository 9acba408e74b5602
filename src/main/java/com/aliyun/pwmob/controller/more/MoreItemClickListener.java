/*
 * Maps a tap in the More grid to an Intent and starts it. position indexes activity.menuItems
 * directly, so the grid must have no header rows and must follow that array's order.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;

import unnamed.PluginConfig;
import unnamed.PluginType;

/**
 * Starts the tapped plugin of the More grid: a web plugin opens its url in WebActivity, the others
 * start the Intent their config builds (an activity class or an action, with the url's extras);
 * my account asks for a login first.
 */
class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity	activity;

	MoreItemClickListener(MoreActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PluginConfig plugin = activity.menuItems[position];
		Intent intent;
		if (plugin.getType() == PluginType.web) {
			intent = new Intent(activity, WebActivity.class);
			intent.putExtra("url", plugin.getUrl());
		} else {
			// createIntent may return null, and the null checks below then start nothing.
			intent = plugin.createIntent(activity);
		}
		// Only an intent whose explicit component names UserInfoActivity is redirected.
		// Action-based intents, and all intents while logged in, go through unchanged.
		if (intent != null && !AppState.loggedIn && intent.getComponent() != null
				&& UserInfoActivity.class.getName().equals(intent.getComponent().getClassName())) {
			// my account needs a login first: LoginActivity opens it afterwards ("userinfo")
			intent = new Intent(activity, LoginActivity.class).putExtra("userinfo", true);
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
