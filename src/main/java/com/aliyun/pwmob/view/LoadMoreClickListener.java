/*
 * Click listener that asks its LoadMoreListView to load more, ignoring which view was clicked.
 */
package com.aliyun.pwmob.view;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final LoadMoreListView listView;

    LoadMoreClickListener(LoadMoreListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.loadMore();
    }
}
