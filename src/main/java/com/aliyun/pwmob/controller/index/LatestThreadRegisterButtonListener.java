/*
 * Opens RegisterActivity with no extras on a click; the clicked view is not read, so the listener
 * can sit on any button.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.user.RegisterActivity;

class LatestThreadRegisterButtonListener implements View.OnClickListener {

    final LatestThreadActivity activity;

    LatestThreadRegisterButtonListener(LatestThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivity(i);
    }

}
