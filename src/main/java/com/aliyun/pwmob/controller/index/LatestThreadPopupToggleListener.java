/*
 * Shows the activity's menu popup when the title toggle is checked; unchecking does nothing here,
 * since the popup's dismiss listener clears the check.
 */
package com.aliyun.pwmob.controller.index;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapUtils;

class LatestThreadPopupToggleListener implements CompoundButton.OnCheckedChangeListener {

    final LatestThreadActivity activity;

    LatestThreadPopupToggleListener(LatestThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            View parent = this.activity.findViewById(R.id.home2_lay);
            // Anchored at the top of home2_lay and pushed down by 60 dp converted to pixels, so
            // the offset scales with screen density.
            this.activity.menuPopup.showAtLocation(parent, Gravity.TOP, 0, BitmapUtils.dpToPx(this.activity, 60.0F));
        }
    }

}
