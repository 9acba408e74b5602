package com.aliyun.pwmob.view;

/**
 * 边界变化监听器
 * 
 */
public interface BoundsChangeListener {
    /**
     * 边界变化
     * 
     * @param left
     *            左边距
     * @param top
     *            上边距
     * @param right
     *            右边距
     * @param bottom
     *            下边距
     */
    public void onBoundsChanged(int left, int top, int right, int bottom);
}
