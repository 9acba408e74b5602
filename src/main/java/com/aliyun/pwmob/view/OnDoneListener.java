/*
 * Single callback; LoginTask calls it after a successful login.
 */
package com.aliyun.pwmob.view;

public interface OnDoneListener {

	void onDone();
}
