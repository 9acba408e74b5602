/*
 * Opens the gallery for a thread whose id is stored as an Integer tag on singleImage; a missing
 * tag fails on unboxing.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.GalleryActivity;

class ThreadItemGalleryListener implements View.OnClickListener {

    final ThreadItemView threadItemView;

    ThreadItemGalleryListener(ThreadItemView view) {
        this.threadItemView = view;
    }

    @Override
    public void onClick(View v) {
        int id = (Integer) threadItemView.singleImage.getTag();
        Intent intent = new Intent(v.getContext(), GalleryActivity.class);
        intent.putExtra("tid", id);
        v.getContext().startActivity(intent);
    }
}
