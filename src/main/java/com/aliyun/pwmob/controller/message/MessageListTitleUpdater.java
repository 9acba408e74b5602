/*
 * As a Runnable, sets the message and comment tab labels from the global login flag and unread
 * counts; it changes views, so it must run on the UI thread.
 */
package com.aliyun.pwmob.controller.message;

import com.aliyun.pwmob.AppState;

class MessageListTitleUpdater implements Runnable {
	final MessageListActivity activity;
	
	MessageListTitleUpdater(MessageListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!AppState.loggedIn) {
			activity.msgTab.setText("站内信");
			activity.commentTab.setText("评论");
		} else {
			// Index 0 holds unread messages and index 2 unread comments. A count of 7 shows as
			// "(7)" and 150 shows as "(...)", which keeps the label short.
			if (AppState.unreadCounts[0] > 0) {
				if (AppState.unreadCounts[0] < 100) {
					activity.msgTab.setText("站内信(" + String.valueOf(AppState.unreadCounts[0]) + ")");
				} else {
					activity.msgTab.setText("站内信(...)");
				}
			} else {
				activity.msgTab.setText("站内信");
			}
			if (AppState.unreadCounts[2] > 0) {
				if (AppState.unreadCounts[2] < 100) {
					activity.commentTab.setText("评论(" + String.valueOf(AppState.unreadCounts[2]) + ")");
				} else {
					activity.commentTab.setText("评论(...)");
				}
			} else {
				activity.commentTab.setText("评论");
			}
		}
	}
}
