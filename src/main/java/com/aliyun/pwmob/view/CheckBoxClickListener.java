/*
 * Click listener that toggles the LoadingCheckBox it was built with, whatever view was clicked.
 */
package com.aliyun.pwmob.view;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

    final LoadingCheckBox checkBox;

    CheckBoxClickListener(LoadingCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}
