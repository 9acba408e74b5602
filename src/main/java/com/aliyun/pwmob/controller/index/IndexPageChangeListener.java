package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

class IndexPageChangeListener  implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final IndexActivity activity;
	IndexPageChangeListener(IndexActivity activity){
		this.activity=activity;
		
	}

	
	/**
	 * Records the position on the indicator, syncs the tab and starts that page's activity.
	 */
	public void onPageSelected(int position) {
		
		 activity.pageIndicator.setTag(position);
		

		activity.selectTab(position);

		activity.currentPage = position;

		// show the guide overlay for a page until it has been dismissed once
		if (activity.currentPage == 0 && AppState.focusImageGuide == 1) {
			// AppState.focusImageGuide and latestImageGuide act as one-shot flags. IndexGuideDismissListener sets
			// them to 0.
			activity.showGuide(R.drawable.guide_focus_image);
		} else if (activity.currentPage == 1 && AppState.latestImageGuide == 1) {
			activity.showGuide(R.drawable.guide_latest_image);
		}
		activity.host.startActivity(activity.pageIds[position],
				activity.pages[position].getIntent());

	}

	
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	public void onPageScrollStateChanged(int state) {


	}
	


}
