/*
 * Operations on the profile screen; UserInfoActionTask runs follow, unfollow and updateFace.
 */
package com.aliyun.pwmob.controller.user;

enum UserInfoAction {
	getAccount, follow, unfollow, updateFace, getUserPost;

	public static UserInfoAction[] cloneValues() {
		return values().clone();
	}
}
