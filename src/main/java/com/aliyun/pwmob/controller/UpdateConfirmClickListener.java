package com.aliyun.pwmob.controller;

import android.content.DialogInterface;

import unnamed.UpdateInfo;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener {

    final StartupTask task;
    final UpdateInfo info;

    UpdateConfirmClickListener(StartupTask task, UpdateInfo info){
        this.task = task;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.downloadUpdate(info);
    }
}
