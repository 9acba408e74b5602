/*
 * Swallows clicks on group headers of the forum list. Returning true marks each click as handled,
 * so a tap does not expand or collapse a group.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.widget.ExpandableListView;

class ForumGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final ForumListActivity	forumActivity;
	
	ForumGroupClickListener(ForumListActivity forumActivity){
		this.forumActivity = forumActivity;
	}
	@Override
	public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id ) {
		return true;
	}
}
