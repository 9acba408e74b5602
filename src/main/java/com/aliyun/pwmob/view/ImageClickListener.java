package com.aliyun.pwmob.view;

import android.view.View;

/**
 * 图片点击事件监听器
 * 
 */
public interface ImageClickListener {

	/**
	 * 图片点击事件
	 * 
	 * @param view
	 *            点击事件View
	 * @param url
	 *            点击事件图片地址
	 * @param gallery
	 *            是否打开画廊
	 */
	public void onImageClick(View view, String url, boolean gallery);
}
