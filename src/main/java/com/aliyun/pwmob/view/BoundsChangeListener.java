package com.aliyun.pwmob.view;

/**
 * 边界变化监听器
 * 
 */
public interface BoundsChangeListener {
    /**
     * 边界变化
     * 
     * @param width
     *            宽度
     * @param height
     *            高度
     * @param oldWidth
     *            原宽度
     * @param oldHeight
     *            原高度
     */
    public void onBoundsChanged(int width, int height, int oldWidth, int oldHeight);
}
