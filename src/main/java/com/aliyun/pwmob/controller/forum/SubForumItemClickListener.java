/*
 * Opens ThreadListIndexActivity for the sub-forum tapped in SubForumListActivity's list, passing
 * it as the "forum" extra.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.Forum;

class SubForumItemClickListener
  implements AdapterView.OnItemClickListener
{
  SubForumItemClickListener(SubForumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Position 1 opens nothing. Other positions are looked up through the list view's own adapter,
    // with the position exactly as the list reports it.
    if (position != 1)
    {
      Forum forum = (Forum)activity.listView.getAdapter().getItem(position);
      Intent intent = new Intent(activity, ThreadListIndexActivity.class);
      intent.putExtra("forum", forum);
      activity.startActivity(intent);
    }
  }

  final SubForumListActivity activity;
}
