/*
 * Item-click listener for FriendListActivity whose onItemClick does nothing, so tapping a row has
 * no effect.
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FriendListNoopClickListener implements AdapterView.OnItemClickListener {

  final FriendListActivity activity;
  Intent intent;

  FriendListNoopClickListener(FriendListActivity activity) {
    this.activity = activity;
    this.intent = new Intent(this.activity, MessageNewActivity.class);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // do nothing
  }

}
