package com.aliyun.pwmob.view;

/**
 * Told when a pull-down list is released for a refresh; the call carries no state.
 */
public interface StateListener
{
    void onRefresh();
}
