/*
 * Opens the profile screen for a tapped row of the follow list, passing that row's user id as
 * "uid".
 */
package com.aliyun.pwmob.controller.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.User;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final FollowListActivity activity;

	FollowItemClickListener(FollowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Positions are offset by one from adapter.items, so position 1 opens the first user.
		User user = (User) activity.adapter.items.get(position - 1);
		Intent intent = new Intent(activity, UserInfoActivity.class);
		intent.putExtra("uid", user.getUserId());

		activity.startActivityForResult(intent, 10);

		activity.setResult(10);
	}
}
