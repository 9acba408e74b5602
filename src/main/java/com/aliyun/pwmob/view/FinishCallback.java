package com.aliyun.pwmob.view;

/**
 * 结束回调
 * 
 */
public interface FinishCallback {
    /**
     * 结束事件
     */
    public void onFinish();
}
