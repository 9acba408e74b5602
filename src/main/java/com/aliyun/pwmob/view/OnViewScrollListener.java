package com.aliyun.pwmob.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that is also told each time the pull header moves, so one object can follow both.
 */
public interface OnViewScrollListener extends AbsListView.OnScrollListener
{
    void onHeaderScroll(View view);
}
