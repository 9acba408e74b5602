/*
 * On a long press on a forum row, relabels the second entry of the activity's shared menu to match
 * the forum's favorite state, then shows that menu in a dialog handled by ForumMenuClickListener.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import unnamed.Forum;

class ForumLongClickListener implements AdapterView.OnItemLongClickListener {
	final ForumListActivity activity;

	ForumLongClickListener(ForumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// 首先提取当前长按的forum对象
		Forum selectForum = (Forum) activity.forumList.getItemAtPosition(position);
		// 设置菜单文字，如果是收藏版块就显示取消收藏，否则显示收藏版块
		if (!selectForum.isFavorite()) {
			// Index 1 holds the entry that ForumMenuClickListener matches by these exact labels.
			activity.menuItems[1] = "收藏版块";
		} else {
			activity.menuItems[1] = "取消收藏";
		}
		// 将动作菜单显示出来
		new AlertDialog.Builder(activity).setItems(activity.menuItems, new ForumMenuClickListener(this, selectForum))
				.create().show();
		// Returns true: the long click is consumed, so no item click follows it.
		return true;
	}

}
