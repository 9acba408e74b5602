/*
 * Handles a tap on a forum row in ForumListActivity's expandable list. The tapped Forum comes from
 * the activity's adapter. In select mode it is returned to the caller as the "forum" extra with
 * RESULT_OK and the activity closes. Otherwise ThreadListIndexActivity is opened with that forum.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import unnamed.Forum;

class ForumListChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  ForumListChildClickListener(ForumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
  {
    Forum forum = this.activity.adapter.getChild(groupPosition, childPosition);
    // A null child does nothing, and the tap is still reported.
    if (forum != null)
      if (this.activity.selectMode)
      {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("forum", forum);
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.activity.finish();
      }
      else
      {
        Intent intent = new Intent(this.activity, ThreadListIndexActivity.class);
        intent.putExtra("forum", forum);
        this.activity.startActivity(intent);
      }
    // Returning false reports the click as not consumed, in every branch.
    return false;
  }

  final ForumListActivity activity;
}
