/*
 * Follows or unfollows one user from the follow list screen as a background task. prepare sets the
 * shared LatestThreadActivity refresh flag and shows a loading message. runInBackground calls
 * UserApi and records a failure message through setMessage. onResult repaints the activity's
 * lastCheckBox and hides the loading message.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

import com.aliyun.pwmob.controller.index.LatestThreadActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.UserApi;

class FollowActionTask extends AsyncViewTask{

		final FollowListActivity activity;

		final FollowAction action;
		final int userId;

		FollowActionTask(FollowListActivity activity, View[] targetViews, FollowAction action, int userId){
			super(targetViews);
			this.activity = activity;
			this.action = action;
			this.userId = userId;
		}

		@Override
		public Object runInBackground() {
			switch (action) {
				case follow:
					if(!UserApi.followUser(userId)){
						setMessage("关注失败");
					}
					break;
				case unfollow:
					if(!UserApi.unfollowUser(userId)){
						setMessage("取消关注失败");
					}
					break;
			}
			return null;
		}

		@Override
		public void onResult(boolean success, Object result) {
			if (success) {
				switch (action) {
					case follow:
						// The drawable is swapped only on success, so a failed call leaves the
						// button showing its previous state.
						activity.lastCheckBox.setBackgroundResource(R.drawable.follow);
						activity.showToast("关注成功");
						break;
					case unfollow:
						activity.lastCheckBox.setBackgroundResource(R.drawable.follow_over);
						activity.showToast("取消关注成功");
						break;
				}
			}
			// Loading is hidden on both outcomes, to match the showLoading call made in prepare.
			activity.hideLoading();
		}

		@Override
		public void prepare() {
			// The flag is set before the request and stays set even if the request later fails.
			LatestThreadActivity.followNeedsRefresh = true;
			switch (action) {
				case follow:
					activity.showLoading("正在关注...");
					break;
				case unfollow:
					activity.showLoading("正在取消关注...");
					break;
			}
		}
	}
