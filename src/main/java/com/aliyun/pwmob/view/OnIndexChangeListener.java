/*
 * Callback told of an index change, receiving the index before it.
 */
package com.aliyun.pwmob.view;

public interface OnIndexChangeListener {
	public void onIndexChange(int prevIndex);
}
