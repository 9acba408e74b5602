/*
 * Supplies sub-forum rows to SubForumListActivity's list. The loading task assigns the forums list
 * directly and then calls notifyDataSetChanged. Until then the list is null, and the adapter
 * reports zero rows. Each row shows the forum's name and its new post count.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import unnamed.Forum;

class SubForumAdapter extends BaseAdapter
{
  SubForumAdapter(SubForumListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public Forum getItem(int position)
  {
    // Null comes back only while no list is set; a position past the end fails inside the list
    // itself.
    return this.forums == null ? null : (Forum)this.forums.get(position);
  }

  @Override
  public int getCount()
  {
    return this.forums == null ? 0 : this.forums.size();
  }

  @Override
  public long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Forum forum = getItem(position);
    // A recycled row view is reused and only its two texts are rewritten. The count is
    // concatenated into a string because setText with an int would be read as a resource id.
    if (convertView == null)
      convertView = activity.getLayoutInflater().inflate(R.layout.forum_subforum_item, null);
    ((TextView)convertView.findViewById(R.id.title)).setText(forum.getName());
    ((TextView)convertView.findViewById(R.id.new_postnum)).setText("" + forum.getNewPostCount());
    return convertView;
  }

  List forums;
  final SubForumListActivity activity;
}
