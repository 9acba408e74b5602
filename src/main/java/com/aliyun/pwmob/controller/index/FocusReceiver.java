/*
 * On a broadcast whose action is "6", re-attaches the focus adapter to its list view and notifies
 * it, so rows are rebuilt from current data; other actions are ignored.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FocusReceiver extends BroadcastReceiver {

    final FocusActivity activity;

    FocusReceiver(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing with the constant first also copes with an intent that carries no action.
        if ("6".equals(action)) {
            this.activity.listView.setListAdapter(this.activity.adapter);
            this.activity.adapter.notifyDataSetChanged();
        }
    }

}
