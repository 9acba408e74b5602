/*
 * Refetches the activity's forum by its fid in the background and replaces activity.forum with the
 * result. It then shows the new name in the header and sets the favorite checkbox to the forum's
 * stored flag.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import unnamed.AsyncViewTask;
import unnamed.Forum;
import unnamed.ForumApi;

class ForumInfoTask extends AsyncViewTask {

	final OrdinaryThreadListActivity	activity;

	ForumInfoTask(OrdinaryThreadListActivity activity, View... views){
		super(views);
		this.activity = activity;
	}
	
	@Override
	public Object runInBackground() {
		Forum forum = ForumApi.getForum( activity.forum.getFid() );
		activity.forum = forum;
		return null;
	}

	@Override
	public void onResult( boolean success, Object value ) {
		activity.subjectView.setText( activity.forum.getName() );
		activity.favCheckBox.setCheckedState( activity.forum.isFavorite() );
	}
}
