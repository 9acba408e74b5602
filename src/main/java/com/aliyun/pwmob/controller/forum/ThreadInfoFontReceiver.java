package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.AppGlobals;
import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageMode;

class ThreadInfoFontReceiver extends BroadcastReceiver
{
  ThreadInfoFontReceiver(ThreadInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Only the broadcast action "6" is handled; any other action is ignored.
    if ("6".equals(intent.getAction()))
    {
      // In picture mode both headers show and load the author's avatar. Otherwise both icons are
      // hidden.
      if (AppGlobals.displayMode == ImageMode.PIC_MODE)
      {
        activity.headerView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        AppGlobals.getFaceCache().display(activity.thread.getAvatarUrl(), (ImageView)activity.headerView.findViewById(R.id.icon));
        activity.headerView.findViewById(R.id.icon).setTag(Integer.valueOf(-1));
        activity.secondHeaderView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        AppGlobals.getFaceCache().display(activity.thread.getAvatarUrl(), (ImageView)activity.secondHeaderView.findViewById(R.id.icon));
        activity.secondHeaderView.findViewById(R.id.icon).setTag(Integer.valueOf(-1));
      }
      else
      {
        activity.headerView.findViewById(R.id.icon).setVisibility(View.GONE);
        activity.secondHeaderView.findViewById(R.id.icon).setVisibility(View.GONE);
      }
      // Resetting each list's adapter rebuilds every page's rows for the current display mode.
      // listViews and adapters must match by index.
      for (int i = 0; i < activity.listViews.size(); i++)
      {
        ((ThreadInfoListView)activity.listViews.get(i)).resetAdapter((BaseAdapter)activity.adapters.get(i));
        ((ThreadInfoAdapter)activity.adapters.get(i)).notifyDataSetChanged();
      }
    }
  }

  final ThreadInfoActivity activity;
}
