package com.aliyun.pwmob.view;

/**
 * Carries no state, so listeners must read the new state from the source.
 */
public interface StateListener
{
    void onStateChanged();
}
