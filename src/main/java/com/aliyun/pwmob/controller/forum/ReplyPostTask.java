package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.Post;

/**
 * Posts a reply to activity.replyTid and attaches the picked photos as file parts.
 */
class ReplyPostTask extends AsyncViewTask {
	final ThreadReplyActivity activity;
	final String content;

	ReplyPostTask(ThreadReplyActivity activity, View[] relatedViews, String content) {
		super(relatedViews);
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onResult(boolean success, Object param) {
		activity.dismissProgress();
		// On failure only the progress is dismissed; no result code is set.
		if (success) {
			Intent sendIntent = new Intent();
			sendIntent.putExtra("successReplyInfo", activity.replyPost);
			activity.setResult(15, sendIntent);
			activity.showToast(R.string.reply_success);

			activity.finish();
		}
	}

	@Override
	public void prepare() {
		activity.showProgress("正在回帖...");
		// photoList is cleared on every run because runInBackground only appends to it; otherwise
		// a retry would send earlier photos twice.
		activity.photoList.clear();
	}

	@Override
	public Post runInBackground() {

		// 处理插入的图片数据
		// 去掉空字符串
		if (activity.photoAdapter.paths.size() > 1) {
			// Nothing is copied unless paths holds more than one entry.
			for (String s : (ArrayList<String>) activity.photoAdapter.paths) {
				if (!s.equals(""))
					activity.photoList.add(s);
			}
		}

		int photoCount = activity.photoList.size();
		// This stays null when there are no photos, so the send gets null rather than an
		// empty map.
		HashMap<String, FileBody> paramMap = null;

		if (photoCount > 0) {
			paramMap = new HashMap<String, FileBody>();

			// 使用FileBody类上传参数，文件参数名依次为pic1、pic2……
			for (int i = 1; i <= photoCount; i++) {
				String fileName = (String) activity.photoList.get(i - 1);
				// Every file is sent as image/jpeg, whatever its extension.
				FileBody part = new FileBody(new File(fileName), "image/jpeg");
				paramMap.put("pic" + i, part);
			}
		}

		// replyPost is written on the worker thread and read back in onResult to fill the result
		// intent. A floor reply goes to that post; floor -1 (the opening post) is a thread reply.
		if (activity.replyInfo != null && activity.replyInfo.getFloorNumber() != -1) {
			activity.replyPost = ForumApi.replyToFloor(activity.replyTid, activity.replyInfo.getPostId(), content, paramMap);
		} else {
			activity.replyPost = ForumApi.sendPost(activity.replyTid, "", content, paramMap);
		}

		// The task returns nothing; the posted reply travels through activity.replyPost.
		return null;
	}

}
