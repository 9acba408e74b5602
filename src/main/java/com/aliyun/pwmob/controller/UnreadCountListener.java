package com.aliyun.pwmob.controller;

import android.content.Intent;
import android.util.Log;

import com.aliyun.pwmob.Global;
import com.aliyun.pwmob.aidl.MsgNumChangeListener;

class UnreadCountListener extends MsgNumChangeListener.Stub {

    final MainActivity activity;

    UnreadCountListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMsgNumChanged(int retrieve, int notice, int posts,
                                int msg) {
        Global.columnWidths[0] = retrieve;
        Global.columnWidths[1] = notice;
        Global.columnWidths[2] = posts;
        Global.columnWidths[3] = msg;
        Log.v("MainActivity", " " + Global.columnWidths[0]
                + " " + Global.columnWidths[1] + " "
                + Global.columnWidths[2] + " "
                + Global.columnWidths[3]);
        activity.sendBroadcast(new Intent("4"));
    }
}
