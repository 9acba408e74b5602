/*
 * Expands one group of the activity's forum list when run, so the adapter can defer expansion by
 * posting it to the activity's handler.
 */
package com.aliyun.pwmob.controller.forum;

class ExpandGroupRunnable implements Runnable {

	final ForumExpandableAdapter adapter;

	final int groupPosition;

	ExpandGroupRunnable(ForumExpandableAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void run() {
		adapter.activity.forumList.expandGroup(groupPosition);
	}
}
