package com.aliyun.pwmob.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcasts to NotifyService: "20" exit, "2" logout, "40" alert settings changed,
 * "MSG_UNREAD_UPDATE" and "updateCount" (messages were read: the counts changed).
 */
class NotifyServiceReceiver extends BroadcastReceiver {

    final NotifyService service;

    NotifyServiceReceiver(NotifyService service){
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("20".equals(action)) {
            service.stopPolling();
        } else if ("2".equals(action)) {
            service.logout();
        } else if ("40".equals(action)) {
            service.loadAlerts();
        } else {
            service.pollNow();
        }
    }
}
