/*
 * Returns the tapped friend's name from FriendListActivity. It stores the name under "username" in
 * an Intent, sets result code 102 and finishes, so the opener reads it in onActivityResult.
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FriendSelectClickListener implements AdapterView.OnItemClickListener {

  final FriendListActivity activity;
  Intent intent;

  FriendSelectClickListener(FriendListActivity activity) {
    this.activity = activity;
    this.intent = new Intent(this.activity, MessageNewActivity.class);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    intent.putExtra("username", (String) activity.friendAdapter.getItem(position));
    activity.setResult(102, intent);
    activity.finish();
  }

}
