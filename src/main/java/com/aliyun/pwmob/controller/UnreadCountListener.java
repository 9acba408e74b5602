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
        AppState.columnWidths[0] = retrieve;
        AppState.columnWidths[1] = notice;
        AppState.columnWidths[2] = posts;
        AppState.columnWidths[3] = msg;
        Log.v("MainActivity", " " + AppState.columnWidths[0]
                + " " + AppState.columnWidths[1] + " "
                + AppState.columnWidths[2] + " "
                + AppState.columnWidths[3]);
        activity.sendBroadcast(new Intent("4"));
    }
}
