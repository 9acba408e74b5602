package com.aliyun.pwmob.view;

/**
 * 取消事件回调
 * 
 */
public interface CancelCallback {
    /**
     * 取消事件
     */
    public void onCancel();
}
