package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

/**
 * Opens ThreadInfoActivity with FocusActivity's topThread as the "threadinfo" extra. The
 * extra is null while topThread is unset.
 */
class ThreadInfoClickListener implements View.OnClickListener {
	 	final FocusActivity focusActivity;

	             ThreadInfoClickListener(FocusActivity activity) {
	              focusActivity = activity;
	            }  public void onClick(View view) {
	                 Intent i = new Intent(focusActivity, ThreadInfoActivity.class);
	                   i.putExtra("threadinfo", focusActivity.topThread);
	               focusActivity.startActivity(i);
	      }
}
