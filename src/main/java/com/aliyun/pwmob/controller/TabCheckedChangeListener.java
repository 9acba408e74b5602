package com.aliyun.pwmob.controller;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    TabCheckedChangeListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String tabId = "" + activity.tabGroup.findViewById(checkedId).getTag();
        if (((RadioButton) activity.tabGroup.findViewById(checkedId))
                .isChecked()) {
            activity.tabHost.setCurrentTabByTag(tabId);
        }
    }
}
