/*
 * Acts on the entry chosen from the long-press forum menu by matching its label text. The open
 * entry starts ThreadListIndexActivity with the forum, and the favorite entries toggle its
 * favorite state when the user is logged in. The cancel entry dismisses the dialog.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.DialogInterface;
import android.content.Intent;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.Forum;

class ForumMenuClickListener implements DialogInterface.OnClickListener {
	final Forum forum;
	final ForumLongClickListener parent;

	ForumMenuClickListener(ForumLongClickListener parent, Forum forum) {
		this.parent = parent;
		this.forum = forum;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The label is read from the same array the long-click listener just updated, so the text
		// decides the action, not the index.
		String selectedItem = parent.activity.menuItems[which];

		if (selectedItem.equals("打开")) {
			Intent intent = new Intent(parent.activity, ThreadListIndexActivity.class);
			intent.putExtra("forum", forum);
			parent.activity.startActivity(intent);

		} else if (selectedItem.equals("收藏版块") || selectedItem.equals("取消收藏")) {
			// 判断是否已登录
			if (!AppState.loggedIn) {
				// When logged out only an alert is shown and no request is sent. Otherwise the
				// favorite state is toggled through toggleFavorite.
				parent.activity.showAlert("请登录后操作！", parent.activity.getString(R.string.dialog_title));
			} else {
				// 切换版块的收藏状态
				parent.activity.toggleFavorite(!forum.isFavorite(), forum);
			}

		} else if (selectedItem.equals("取消")) {
			dialog.dismiss();
		}

	}
}
