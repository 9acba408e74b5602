/*
 * Opens the thread detail screen for a list row. The ThreadInfo is read from the tag on hitView,
 * so that tag must hold a ThreadInfo before any click, or the cast fails.
 */
package com.aliyun.pwmob.view;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;

import unnamed.ThreadInfo;

class ThreadInfoOpenListener implements View.OnClickListener {

    final ThreadItemView threadItemView;

    ThreadInfoOpenListener(ThreadItemView view) {
        this.threadItemView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ThreadInfoActivity.class);
        ThreadInfo threadInfo = (ThreadInfo) threadItemView.hitView.getTag();
        intent.putExtra("threadinfo", threadInfo);
        v.getContext().startActivity(intent);
    }
}
