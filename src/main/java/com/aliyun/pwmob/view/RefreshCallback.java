package com.aliyun.pwmob.view;

/**
 * 刷新事件回调
 * 
 */
public interface RefreshCallback {
    /**
     * 刷新事件
     */
    public void onRefresh();
}
