/*
 * Names the two operations that FollowActionTask switches on: following or unfollowing one user.
 */
package com.aliyun.pwmob.controller.user;

enum FollowAction {
	follow, unfollow;

	public static FollowAction[] cloneValues() {
		return values().clone();
	}
}
