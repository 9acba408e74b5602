package com.aliyun.pwmob.controller;

import android.content.Intent;
import android.util.Log;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.aidl.MsgNumChangeListener;

class UnreadCountListener extends MsgNumChangeListener.Stub {

    final MainActivity activity;

    UnreadCountListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMsgNumChanged(int retrieve, int notice, int posts,
                                int msg) {
        AppState.unreadCounts[0] = retrieve;
        AppState.unreadCounts[1] = notice;
        AppState.unreadCounts[2] = posts;
        AppState.unreadCounts[3] = msg;
        Log.v("MainActivity", " " + AppState.unreadCounts[0]
                + " " + AppState.unreadCounts[1] + " "
                + AppState.unreadCounts[2] + " "
                + AppState.unreadCounts[3]);
        activity.sendBroadcast(new Intent("4"));
    }
}
