/*
 * Runs a follow, an unfollow or an avatar upload for the profile shown in UserInfoActivity.
 * prepare shows a loading message, and for follow changes it also sets the shared
 * LatestThreadActivity refresh flag. runInBackground calls UserApi with activity.user or the
 * static avatarPath, recording a failure message. onResult hides loading and, on success, updates
 * the follow button or reloads the profile list.
 */
package com.aliyun.pwmob.controller.user;

import android.view.View;

import com.aliyun.pwmob.controller.index.LatestThreadActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.RefreshAction;
import unnamed.UserApi;

class UserInfoActionTask extends AsyncViewTask{

	final UserInfoActivity activity;
	final UserInfoAction action;

	UserInfoActionTask(UserInfoActivity activity, View[] targetViews, UserInfoAction action){
		super(targetViews);
		this.activity = activity;
		this.action = action;
	}

	@Override
	public Object runInBackground() {
		// getAccount and getUserPost have no case here, so they send no request.
		switch (action) {
			case follow:
				if(!UserApi.followUser(activity.user.getUserId())){
					setMessage("关注失败");
				}
				break;
			case unfollow:
				if(!UserApi.unfollowUser(activity.user.getUserId())){
					setMessage("取消关注失败");
				}
				break;
			case updateFace:
				String result = UserApi.uploadIcon(UserInfoActivity.avatarPath);
				// The upload counts as failed when UserApi returns null or an empty string.
				if (result == null || result.equals("")) {
					setMessage("修改头像失败");
				}
				break;
		}
		return null;
	}

	@Override
	public void onResult(boolean success, Object result) {
		activity.hideLoading();
		if (success) {
			switch (action) {
				case follow:
					activity.showToast("关注成功");
					activity.followButton.setBackgroundResource(R.drawable.tool_follow);
					break;
				case unfollow:
					activity.showToast("取消关注成功");
					activity.followButton.setBackgroundResource(R.drawable.tool_follow_over);
					break;
				case updateFace:
					// A full refresh reloads the profile list after the new avatar is uploaded.
					activity.loadList(RefreshAction.refresh);
					activity.adapter.notifyDataSetChanged();
					activity.showToast("修改头像成功");
			}
		}
	}

	@Override
	public void prepare() {
		super.prepare();
		switch (action) {
			case follow:
				LatestThreadActivity.followNeedsRefresh = true;
				activity.showLoading("正在关注...");
				break;
			case unfollow:
				LatestThreadActivity.followNeedsRefresh = true;
				activity.showLoading("正在取消关注...");
				break;
			case updateFace:
				activity.showLoading("正在修改头像...");
				break;
		}
	}
	
	
	
	
	
	
}
