package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.user.LoginActivity;

import java.io.Serializable;

// 事件：点击发帖按钮
class ThreadListPostClickListener implements View.OnClickListener {

	final ThreadListIndexActivity activity;

	ThreadListPostClickListener(ThreadListIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When AppState.loggedIn is false, login is opened with request code 100 and the
		// "threadpost" flag. Otherwise the post screen opens with code 101.
		if (AppState.loggedIn == false) {
			// 跳转到登录页面登录
			Intent loginIntent = new Intent(activity,
					LoginActivity.class);
			loginIntent.putExtra("threadpost", 1);

			activity.startActivityForResult(loginIntent, 100);
		} else {
			// 跳转到发帖页面
			Intent intent = new Intent(activity, ThreadPostActivity.class);

			Intent input = activity.getIntent();
			// Forwards the forum as given to this screen, either a numeric fid or the serialized
			// forum object, so the post screen gets the same form.
			if (input.hasExtra("fid")) {
				intent.putExtra("fid", input.getIntExtra("fid", -1));
			} else {
				// 传递forum对象
				Serializable forum = input.getSerializableExtra("forum");
				intent.putExtra("forum", forum);
			}
			activity.startActivityForResult(intent, 101);
		}
	}
}
