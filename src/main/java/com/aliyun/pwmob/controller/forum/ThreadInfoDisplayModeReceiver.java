/*
 * Brings the thread screen in line with the global display mode whenever the "6" broadcast
 * arrives. It reads AppState.displayMode each time, then shows and loads the author icon in both
 * headers, or hides it. Last, it reattaches each list view's adapter at the same index and
 * notifies that adapter. Entries of listViews must be ThreadInfoListView and entries of adapters
 * must be ThreadInfoAdapter, or the casts in the loop throw.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageMode;

class ThreadInfoDisplayModeReceiver extends BroadcastReceiver
{
  ThreadInfoDisplayModeReceiver(ThreadInfoActivity activity)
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
      if (AppState.displayMode == ImageMode.PIC_MODE)
      {
        activity.firstHeader.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        // This needs activity.threadInfo to be set already. The same icon URL is loaded into both
        // headers through the face cache that AppState shares.
        AppState.getFaceCache().displayView(activity.threadInfo.getAuthorIcon(), (ImageView)activity.firstHeader.findViewById(R.id.icon));
        activity.firstHeader.findViewById(R.id.icon).setTag(-1);
        activity.secondHeader.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        AppState.getFaceCache().displayView(activity.threadInfo.getAuthorIcon(), (ImageView)activity.secondHeader.findViewById(R.id.icon));
        activity.secondHeader.findViewById(R.id.icon).setTag(-1);
      }
      else
      {
        activity.firstHeader.findViewById(R.id.icon).setVisibility(View.GONE);
        activity.secondHeader.findViewById(R.id.icon).setVisibility(View.GONE);
      }
      // Resetting each list's adapter rebuilds every page's rows for the current display mode.
      // listViews and adapters must match by index.
      for (int i = 0; i < activity.listViews.size(); i++)
      {
        ((ThreadInfoListView)activity.listViews.get(i)).setListAdapter((BaseAdapter)activity.adapters.get(i));
        ((ThreadInfoAdapter)activity.adapters.get(i)).notifyDataSetChanged();
      }
    }
  }

  /**
   * The screen whose headers, threadInfo, listViews and adapters are read on every broadcast. It
   * is set once, and the receiver touches nothing else.
   */
  final ThreadInfoActivity activity;
}
