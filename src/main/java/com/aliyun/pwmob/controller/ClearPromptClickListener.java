package com.aliyun.pwmob.controller;

import android.view.View;

import com.aliyun.pwmob.AppState;

class ClearPromptClickListener implements View.OnClickListener {

    final MainActivity activity;

    ClearPromptClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.firstStartGuide = 0;
        activity.hintView.setVisibility(View.GONE);
    }
}
