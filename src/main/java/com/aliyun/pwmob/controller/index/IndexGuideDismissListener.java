/*
 * Closes IndexActivity's guide popup. The clicked view's Integer tag picks which AppState guide
 * flag to clear, 0 for the focus guide and 1 for the latest-image guide, so that guide is not
 * shown again.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.AppState;

class IndexGuideDismissListener   implements View.OnClickListener{

	final IndexActivity activity;
	IndexGuideDismissListener(IndexActivity activity){
		this.activity=activity;
	}
	
	
	public void onClick(View view) {

	if(((Integer)view.getTag())==0){
		AppState.focusImageGuide=0;
	}else if(((Integer)view.getTag())==1){
		AppState.latestImageGuide=0;
	}
		activity.guidePopup.dismiss();

	}
}
