/*
 * Reacts to broadcasts for LatestThreadActivity by action string. "1" hides the login view and
 * reloads the current tab, "2" shows the login view, and "6" reattaches the adapter to the list
 * and refreshes it.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import unnamed.RefreshAction;

class LatestThreadReceiver extends BroadcastReceiver {

	final LatestThreadActivity activity;

	LatestThreadReceiver(LatestThreadActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("1")) {
			// "1" reloads and "2" shows the login view, both only when a tab other than 0 is
			// active.
			if (activity.tabIndex != 0) {
				activity.loginView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);

				// A refresh makes LatestThreadLoader.prepare reset the tab's lastIds entry to 0,
				// so the tab is fetched again from its start.
				activity.loadList(RefreshAction.refresh);
			}
		}
		
		
		else if (action.equals("2")) {
			if (activity.tabIndex != 0) {
				activity.showLoginView();
			}
		}
		
		
		else if (action.equals("6")) {
			// This action does not depend on the tab, so it applies to whichever tab's list the
			// adapter currently holds.
			activity.listView.setListAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}

	}
}
