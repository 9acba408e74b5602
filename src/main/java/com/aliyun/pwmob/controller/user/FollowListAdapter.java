/*
 * Adapter that renders the follow or fan users held in items, one row per user, and reuses rows
 * through FollowViewHolder. The row layout, and whether a row has an avatar, depend on
 * AppState.displayMode. Each row's follow button carries the bound user as a tag, and its avatar
 * carries the user id. The activity listens to both, so the tag tells it which user was clicked.
 * FollowListLoader replaces or extends items and then calls notifyDataSetChanged.
 */
package com.aliyun.pwmob.controller.user;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageMode;
import unnamed.User;

public class FollowListAdapter extends BaseAdapter{
		final FollowListActivity activity;
		/**
		 * FollowListLoader replaces this list on a refresh and appends to it on load more;
		 * getCount treats null as empty.
		 */
		List<User> items = new ArrayList<User>();
		private LayoutInflater inflater;
		
		FollowListAdapter(FollowListActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public int getCount()
		{
			return items == null ? 0 : items.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return position;
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final User user = items.get(position);
			FollowViewHolder holder = null;
			View view = null;
			if(convertView == null){
				holder = new FollowViewHolder(activity);
				inflater = LayoutInflater.from(activity);
				view = inflater.inflate(AppState.displayMode == ImageMode.PIC_MODE ? R.layout.user_follow_item : R.layout.user_follow_item_text, null);
				if(AppState.displayMode == ImageMode.PIC_MODE){
					holder.avatar = (ImageView)view.findViewById(R.id.follow_icon);
					holder.avatar.setTag(user.getUserId());
				}
				holder.userName = (TextView)view.findViewById(R.id.follow_username);
				holder.followButton = (LoadingCheckBox)view.findViewById(R.id.btn_follow);
				holder.honourText = (TextView)view.findViewById(R.id.honour);
				holder.followButton.setTag(user);
				view.setTag(holder);
			}
			else{
				holder = (FollowViewHolder)convertView.getTag();
				view = convertView;
				// Tags are reset on every bind because a recycled row may have shown a different
				// user before.
				View btn = view.findViewById(R.id.btn_follow);
				btn.setTag(user);
				if(AppState.displayMode == ImageMode.PIC_MODE)
					view.findViewById(R.id.follow_icon).setTag(user.getUserId());
			}
			holder.userName.setText(user.getUserName());
			holder.followButton.setOnCheckListener(activity);
			
			if(AppState.displayMode == ImageMode.PIC_MODE){
				holder.avatar.setOnClickListener(activity);
				AppState.getFaceCache().displayView(user.getAvatarUrl(), holder.avatar);
			}
			holder.honourText.setText(Html.fromHtml(user.getHonour()));
			// The signed-in user's own row gets a fixed drawable and a disabled button, so it can
			// never be toggled.
			if(user.getUserId() == AppState.currentUser.getUserId()){
				holder.followButton.setBackgroundResource(R.drawable.follow_my);
				holder.followButton.setEnabled(false);
			}
			else{
				// Each user's following state is used when the list belongs to someone else or has
				// no follow extra. On the signed-in user's own follows list, every entry is shown
				// with the followed drawable.
				if(activity.user.getUserId() != AppState.currentUser.getUserId()||activity.getIntent().getStringExtra("follow") == null){
					
					if(user.isFollowing())
						holder.followButton.setBackgroundResource(R.drawable.follow);
					else
						holder.followButton.setBackgroundResource(R.drawable.follow_over);
				}else{
					holder.followButton.setBackgroundResource(R.drawable.follow);
				}
			}
			return view;
		}
	}
