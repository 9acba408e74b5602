package com.aliyun.pwmob.view;

/**
 * 按钮选择状态变化监听器
 * 
 */
public interface ButtonCheckListener {
    /**
     * 选择状态发生改变
     * 
     * @param view
     *            发生改变的按钮
     * @param check
     *            改变后的状态
     * 
     * @return 状态是否改变生效
     */
    public boolean onCheckChanged(LoadingCheckBox view, boolean check);

}
