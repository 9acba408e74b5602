package com.aliyun.pwmob.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final DialogAction action;

    LogoutClickListener(MainActivity activity, DialogAction action){
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == DialogAction.logout) {
            SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            settings.edit().putString("defaultUser", "").commit();
            settings.edit().putString("password_new", "").commit();
            AppState.currentUser = null;
            AppState.loggedIn = false;
            Toast.makeText(activity, activity.getString(R.string.hint_logout_success), Toast.LENGTH_LONG).show();
            Intent intent = new Intent("2");
            activity.sendBroadcast(intent);
        } else {
            Intent intent = new Intent("20");
            activity.sendBroadcast(intent);
            activity.handleAction(DialogAction.finish);
        }
        dialog.dismiss();
    }
}
