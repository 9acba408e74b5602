/*
 * When the menu popup closes, unchecks the title toggle so its state matches the popup and a later
 * check opens it again.
 */
package com.aliyun.pwmob.controller.index;

import android.widget.PopupWindow;

class LatestThreadPopupDismissListener implements PopupWindow.OnDismissListener {

    final LatestThreadActivity activity;

    LatestThreadPopupDismissListener(LatestThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.titleCheck.setChecked(false);
    }

}
