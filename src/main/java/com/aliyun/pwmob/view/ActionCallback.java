/*
 * Single-method callback for a request to load more content.
 */
package com.aliyun.pwmob.view;

public interface ActionCallback
{
    void onLoadMore();
}
