/*
 * When the login view reports done, this hides it and shows the compose layout, switching the post
 * screen from login to composing.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.view.OnDoneListener;

class PostViewListener implements OnDoneListener {

	final PostActivity	activity;
	
	PostViewListener(PostActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDone() {
		activity.loginView.setVisibility( View.GONE );
		activity.composeLayout.setVisibility( View.VISIBLE );
	}

}
