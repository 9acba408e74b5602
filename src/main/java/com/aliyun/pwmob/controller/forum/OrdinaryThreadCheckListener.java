/*
 * Forwards every change of the favorite checkbox to the activity's toggleFavorite, passing the new
 * checked state and the current forum, and returns true each time.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.view.OnCheckChangeListener;

class OrdinaryThreadCheckListener implements OnCheckChangeListener {

	final OrdinaryThreadListActivity	activity;
	
	OrdinaryThreadCheckListener(OrdinaryThreadListActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onCheckChanged( LoadingCheckBox button, boolean checked ) {
		activity.toggleFavorite( checked, activity.forum );
		return true;
	}
}
