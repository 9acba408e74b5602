/*
 * Updates the topped-thread screen from broadcasts, dispatching on the intent action string. One
 * action set switches between the favorite check box and the login button; others reload the forum
 * info or rebind the list adapter.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class TopThreadBroadcastReceiver extends BroadcastReceiver {
	final TopThreadListActivity activity;

	TopThreadBroadcastReceiver(TopThreadListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Action "1" shows the favorite box synced with forum.isFavorite() and hides the login star.
		// Action "2" does the reverse.
		if (action.equals("1")) {
			activity.favCheckBox.setVisibility(View.VISIBLE);
			activity.checkButton.setVisibility(View.GONE);
			activity.favCheckBox.setCheckedState((activity.forum.isFavorite()));
		} else if (action.equals("2")) {
			activity.favCheckBox.setVisibility(View.GONE);
			activity.checkButton.setVisibility(View.VISIBLE);
		} else if (action.equals("ordinary_change")) {
			// Starts a fresh load of the forum's details.
			activity.loadForumInfo();
		} else if (action.equals("6")) {
			// Setting the adapter again before notifying rebinds the list to the current items.
			activity.listView.setListAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();

		}
	}
}
