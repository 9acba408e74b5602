/*
 * Caches a follow row's child views so FollowListAdapter looks them up once per inflated row;
 * avatar stays null in text mode.
 */
package com.aliyun.pwmob.controller.user;

import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.pwmob.view.LoadingCheckBox;

public class FollowViewHolder{
		public ImageView avatar;
		public TextView userName;
		public LoadingCheckBox followButton ;
		public TextView honourText;
		final FollowListActivity activity;
		public FollowViewHolder(FollowListActivity activity)
		{
			this.activity = activity;
		}
	}
