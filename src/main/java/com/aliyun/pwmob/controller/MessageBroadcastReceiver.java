package com.aliyun.pwmob.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.aliyun.pwmob.AppState;

class MessageBroadcastReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MessageBroadcastReceiver(MainActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("4".equals(action)||"3".equals(action)) {
            activity.msgBadge.setText(""
                    + (AppState.getUnreadMsgCount() > 99 ? "99+" : AppState.getUnreadMsgCount()));
            activity.msgBadge.setVisibility((AppState.getUnreadMsgCount() > 0) ? View.VISIBLE
                    : View.GONE);
            activity.noticeBadge.setText(""
                    + (AppState.unreadCounts[3] > 99 ? "99+"
                    : AppState.unreadCounts[3]));
            activity.noticeBadge.setVisibility((AppState.unreadCounts[3] > 0) ? View.VISIBLE
                    : View.GONE);
        } else if ("2".equals(action)) {
            AppState.unreadCounts =  new int[]{0, 0, 0, 0};
            activity.msgBadge.setVisibility(View.GONE);
            activity.noticeBadge.setVisibility(View.GONE);
        } else if ("1".equals(action)) {
            Log.v("MainActivity", "login====startService");
            final Intent serviceIntent = new Intent(activity.getPackageName()+".NOTIFY_SERVICE").setPackage(activity.getPackageName());
            // bound since onCreate: bind anew so the connection hands the service the user now logged in
            activity.unbindService(activity.notifyConnection);
            activity.bindService(serviceIntent, activity.notifyConnection, Context.BIND_AUTO_CREATE);
        } else if ("5".equals(action)) {
            activity.noticeBadge.setText(""
                    + (AppState.unreadCounts[3] > 99 ? "99+"
                    : AppState.unreadCounts[3]));
            activity.noticeBadge.setVisibility((AppState.unreadCounts[3] > 0) ? View.VISIBLE
                    : View.GONE);
        }else if("9".equals(action)||"10".equals(action)){
            activity.msgBadge.setText(""
                    + (AppState.getUnreadMsgCount() > 99 ? "99+" : AppState.getUnreadMsgCount()));
            activity.msgBadge.setVisibility((AppState.getUnreadMsgCount() > 0) ? View.VISIBLE
                    : View.GONE);
        }
    }
}
