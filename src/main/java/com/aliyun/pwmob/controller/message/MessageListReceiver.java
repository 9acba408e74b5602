/*
 * Drives MessageListActivity from broadcast actions. "1" shows the content and, on the first
 * build, creates a pager of embedded activities through the LocalActivityManager. "2" zeroes the
 * unread counters and shows the login view, and "9", "10" and "4" only log counters. refreshView
 * runs at the end for every action, including ones that match no branch.
 */
package com.aliyun.pwmob.controller.message;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

class MessageListReceiver extends BroadcastReceiver {

  final MessageListActivity activity;
  final LocalActivityManager activityManager;

  MessageListReceiver(MessageListActivity activity, LocalActivityManager activityManager) {
    this.activity = activity;
    this.activityManager = activityManager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // "1" shows the content. On the first build it starts one embedded activity per tab name and
    // creates the pager.
    if (action.equals("1")) {
      activity.contentLayout.setVisibility(View.VISIBLE);
      activity.loginView.setVisibility(View.GONE);

      // The pager is built only while viewPager is null, so later "1" broadcasts go straight to
      // restarting the first tab.
      if (activity.viewPager == null) {
        // Starting the embedded activities is skipped when pageViews already holds one view per
        // name, for example 3 views for 3 names.
        if (activity.pageViews.size() < activity.activityNames.length) {
          activity.intents = new Intent[activity.activityNames.length];
          for (int i = 0; i < activity.activityNames.length; i++) {
            // activityNames, activityClasses and pageViews share indexes, so activityClasses needs
            // at least activityNames.length entries.
            activity.intents[i] = new Intent(activity, activity.activityClasses[i]);
            // The returned Window's decor view becomes page i of the pager, so each page shows the
            // activity started under activityNames[i].
            Window window = activityManager.startActivity(activity.activityNames[i], activity.intents[i]);
            activity.pageViews.add(window.getDecorView());
          }
        }

        activity.viewPager = (ViewPager) activity.findViewById(R.id.vPager);
        activity.viewPager.setAdapter(new MessageListPagerAdapter(activity, activity.pageViews));
        activity.viewPager.setOnPageChangeListener(new MessageListPageChangeListener(activity, activityManager));
      }
      // Restarts the first tab's activity under its name on every "1", reusing intents[0] from the
      // build above.
      activityManager.startActivity(activity.activityNames[0], activity.intents[0]);
    } else if (action.equals("2")) {
      // "2" zeroes all four counters and hides the content before showLoginView.
      AppState.unreadCounts = new int[] { 0, 0, 0, 0 };
      activity.contentLayout.setVisibility(View.GONE);
      activity.showLoginView();
    } else if (action.equals("9")) {
      Log.v("MessageListActivity", "9,msgUnread[0]=" + AppState.unreadCounts[0]);
    } else if (action.equals("10")) {
      Log.v("MessageListActivity", "10,msgUnread[2]=" + AppState.unreadCounts[2]);
    } else if (action.equals("4")) {
      Log.v("MessageListActivity", "4,msgUnread[0]=" + AppState.unreadCounts[0]
          + ", msgUnread[2]=" + AppState.unreadCounts[2]);
    }
    activity.refreshView();
  }

}
