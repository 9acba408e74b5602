/*
 * One-shot layout listener that copies the footer view's measured height into the list view once
 * layout has run.
 */
package com.aliyun.pwmob.view;

import android.view.ViewTreeObserver;

class LoadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoadMoreListView listView;

    LoadMoreLayoutListener(LoadMoreListView listView) {
        this.listView = listView;
    }


    @Override
    public void onGlobalLayout() {
        listView.footerHeight = listView.footerView.getHeight();
        // Unregistering after the first layout stops later layouts from overwriting the stored
        // height.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
