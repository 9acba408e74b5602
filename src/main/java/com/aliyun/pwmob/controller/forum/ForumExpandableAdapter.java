/*
 * Backs the activity's expandable forum list, where each group is a Forum and its children come
 * from that forum's getChildren() list. Load tasks append or insert into groups and then notify
 * the adapter. Rows are inflated through the activity's layout inflater. Any group view drawn
 * collapsed posts an ExpandGroupRunnable to the activity's handler, so groups end up shown
 * expanded.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Forum;

public class ForumExpandableAdapter extends BaseExpandableListAdapter {

	final ForumListActivity activity;

	// 分组列表，每个分组的子版块由getChildren()给出
	List<Forum> groups = new ArrayList<Forum>();

	public ForumExpandableAdapter(ForumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public Forum getGroup(int groupPosition) {
		return groups == null ? null : groups.get(groupPosition);
	}

	@Override
	public Forum getChild(int groupPosition, int childPosition) {
		// getChildrenCount reports 0 when a group's children list is null, so the list view does
		// not ask for children of such a group.
		return (groups == null || groups.get(groupPosition) == null) ? null
				: groups.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is its position within its group, so children of different groups share
		// ids.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		Forum child = getChild(groupPosition, childPosition);
		TextView titleView;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.forum_item, null);
			// The new-post count is hidden in select mode only when a row is first inflated; a
			// recycled row keeps the visibility it already had.
			if (activity.selectMode) {
				View view = convertView.findViewById(R.id.new_postnum);
				view.setVisibility(View.GONE);
			}
		}
		titleView = (TextView) convertView.findViewById(R.id.title);
		titleView.setText(child.getName());
		// 设置新帖数
		TextView childTextView = (TextView) convertView.findViewById(R.id.new_postnum);
		childTextView.setText(String.valueOf(child.getNewPostCount()));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null groups list, a null group or a null children list each yield 0.
		return groups == null || groups.get(groupPosition) == null || groups.get(groupPosition).getChildren() == null ? 0
				: groups.get(groupPosition).getChildren().size();
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Forum group = getGroup(groupPosition);
		TextView titleView;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.forum_banner_item, null);
		}
		titleView = (TextView) convertView.findViewById(R.id.title);
		titleView.setText(group.getName());

		TextView groupTextView = (TextView) convertView.findViewById(R.id.new_postnum);

		if (!isExpanded) {// 如果组不是开启的
			// 则展开组
			Runnable r = new ExpandGroupRunnable(this, groupPosition);
			// Posting keeps the expansion out of the current getGroupView call. Once the group is
			// expanded, later calls get isExpanded true and post nothing.
			activity.handler.post(r);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
