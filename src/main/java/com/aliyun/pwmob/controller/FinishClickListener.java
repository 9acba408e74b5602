package com.aliyun.pwmob.controller;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final ImageActivity activity;

    FinishClickListener(ImageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
