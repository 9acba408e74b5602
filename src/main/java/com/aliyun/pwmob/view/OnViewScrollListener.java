package com.aliyun.pwmob.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that also receives view clicks, so one object can handle both.
 */
public interface OnViewScrollListener extends AbsListView.OnScrollListener
{
    void onViewClicked(View view);
}
