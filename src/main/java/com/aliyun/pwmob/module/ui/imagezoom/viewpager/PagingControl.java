/*
 * Lets a child view switch a pager's swiping on or off for the current gesture.
 */
package com.aliyun.pwmob.module.ui.imagezoom.viewpager;

/**
 * A pager whose swiping a child can switch on for the current gesture.
 */
public interface PagingControl {

	public void setPagingEnabled(boolean enabled);
}
