package com.aliyun.pwmob.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "session_expired" (sent when the server answers that the login is over): the screen in front
 * offers to log in again.
 */
class SessionExpiredReceiver extends BroadcastReceiver {

    final BaseStatsActivity activity;

    SessionExpiredReceiver(BaseStatsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showReloginDialog();
    }
}
