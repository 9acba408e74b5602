/*
 * Runs when login completes. It opens the screen named by the first matching extra in the login
 * intent, checked in the order userinfo, main, threadpost, daliysign. It then returns RESULT_OK
 * with that same intent and finishes the login screen.
 */
package com.aliyun.pwmob.controller.user;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.pwmob.controller.MainActivity;
import com.aliyun.pwmob.controller.forum.ThreadPostActivity;
import com.aliyun.pwmob.controller.more.DaliySignActivity;
import com.aliyun.pwmob.view.OnDoneListener;

class LoginFinishListenerImpl implements OnDoneListener {

	final LoginActivity activity;

	LoginFinishListenerImpl(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDone() {
		Intent intent = activity.getIntent();
		// Only the first matching extra is honoured; with none, no screen opens and only the
		// result is returned.
		if(intent.hasExtra("userinfo")){
			activity.startActivity(new Intent(activity, UserInfoActivity.class));
		} else if (intent.hasExtra("main")) {
			activity.startActivity(new Intent(activity, MainActivity.class));
		} else if (intent.hasExtra("threadpost")) {
			activity.startActivity(new Intent(activity, ThreadPostActivity.class));
		} else if (intent.hasExtra("daliysign")) {
			activity.startActivity(new Intent(activity, DaliySignActivity.class));
		}
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
