/*
 * Maps a change of the profile's follow checkbox to a UserInfoAction. A new state of true sends
 * the opposite of activity.user.isFollowing, and false sends the same state. For example, true
 * while following gives unfollow, and false while following gives follow.
 */
package com.aliyun.pwmob.controller.user;

import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.view.OnCheckChangeListener;

class UserInfoFollowToggleListener implements OnCheckChangeListener{

	final UserInfoActivity activity;

	UserInfoFollowToggleListener(UserInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onCheckChanged(LoadingCheckBox view, boolean newState) {
		
		if(newState){
			if(activity.user.isFollowing())
				activity.performAction(UserInfoAction.unfollow);
			else
				activity.performAction(UserInfoAction.follow);
		} else {
			if(activity.user.isFollowing())
				activity.performAction(UserInfoAction.follow);
			else
				activity.performAction(UserInfoAction.unfollow);
		}
		return true;
	}
}
