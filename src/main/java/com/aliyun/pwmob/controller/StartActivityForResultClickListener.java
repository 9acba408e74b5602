package com.aliyun.pwmob.controller;

import android.content.DialogInterface;
import android.content.Intent;

class StartActivityForResultClickListener implements DialogInterface.OnClickListener {

    final BaseStatsActivity activity;
    final Intent intent;
    final int requestCode;

    StartActivityForResultClickListener(BaseStatsActivity activity, Intent intent, int requestCode){
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(intent, requestCode);
        dialog.dismiss();
    }
}
