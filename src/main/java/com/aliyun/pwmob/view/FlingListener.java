package com.aliyun.pwmob.view;

import android.view.MotionEvent;

/**
 * 滑动事件监听器
 * 
 */
public interface FlingListener {
    /**
     * 滑动
     * 
     * @param e1
     *            事件1
     * @param e2
     *            事件2
     * @param velocityX
     *            向量X
     * @param velocityY
     *            向量Y
     * @return true 已经消费掉了事件
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
