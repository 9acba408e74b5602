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
    public void onMsgNumChanged(int unreadMsgs, int unreadRefers, int unreadComments,
                                int newFans) {
        AppState.unreadCounts[0] = unreadMsgs;
        AppState.unreadCounts[1] = unreadRefers;
        AppState.unreadCounts[2] = unreadComments;
        AppState.unreadCounts[3] = newFans;
        Log.v("MainActivity", " " + AppState.unreadCounts[0]
                + " " + AppState.unreadCounts[1] + " "
                + AppState.unreadCounts[2] + " "
                + AppState.unreadCounts[3]);
        activity.sendBroadcast(new Intent("4"));
    }
}
