/*
 * Once the first global layout pass finishes, copies the content layout's height into the list
 * view's refresh height, then unregisters itself so this runs once.
 */
package com.aliyun.pwmob.view;

import android.view.ViewTreeObserver;

class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullExpandListView listView;

	ExpandLayoutListener(PullExpandListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		this.listView.refreshHeight = this.listView.contentLayout.getHeight();
		this.listView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
