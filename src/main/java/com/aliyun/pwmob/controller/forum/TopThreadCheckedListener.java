package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.view.OnCheckChangeListener;

class TopThreadCheckedListener implements OnCheckChangeListener {

	final TopThreadListActivity activity;

	TopThreadCheckedListener(TopThreadListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the new state on to toggleFavorite and always returns true.
	 */
	@Override
	public boolean onCheckChanged(LoadingCheckBox loadingCheckBox, boolean checkState) {
		activity.toggleFavorite(checkState, activity.forum);
		return true;
	}
}
