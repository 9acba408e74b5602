package com.aliyun.pwmob.view;

/**
 * 结束回调
 * 
 */
public interface FinishCallback {
    /**
     * 刷新事件
     */
    public void onRefresh();
}
