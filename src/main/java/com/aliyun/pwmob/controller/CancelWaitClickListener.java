package com.aliyun.pwmob.controller;

import android.content.DialogInterface;

class CancelWaitClickListener implements DialogInterface.OnClickListener {

    final StartupTask task;

    CancelWaitClickListener(StartupTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.updateDialog.cancel();
        synchronized (task.activity.lock){
            task.activity.lock.notify();
        }
    }
}
