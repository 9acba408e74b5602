/*
 * Starts RegisterActivity with no extras when its view is clicked, whatever that view is; it acts
 * the same as LatestThreadRegisterButtonListener.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.user.RegisterActivity;

class LatestThreadRegisterClickListener implements View.OnClickListener {

    final LatestThreadActivity activity;

    LatestThreadRegisterClickListener(LatestThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivity(intent);
    }

}
