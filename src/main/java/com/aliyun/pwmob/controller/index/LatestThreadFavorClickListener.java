/*
 * Opens ForumListActivity with the favorForum extra set to true. Its result returns to the
 * activity's onActivityResult under request code 14.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.ForumListActivity;

class LatestThreadFavorClickListener  implements View.OnClickListener {
	final LatestThreadActivity activity;
	LatestThreadFavorClickListener(LatestThreadActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(activity, ForumListActivity.class);
		intent.putExtra("favorForum", true);
		
		activity.startActivityForResult(intent,14);

	}
}
