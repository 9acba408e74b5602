package com.aliyun.pwmob.controller;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

    final BaseStatsActivity activity;

    EmptyClickListener(BaseStatsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
