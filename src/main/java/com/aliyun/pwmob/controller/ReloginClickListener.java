package com.aliyun.pwmob.controller;

import android.content.DialogInterface;

class ReloginClickListener implements DialogInterface.OnClickListener {

    final BaseStatsActivity activity;

    ReloginClickListener(BaseStatsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.relogin(true);
    }
}
