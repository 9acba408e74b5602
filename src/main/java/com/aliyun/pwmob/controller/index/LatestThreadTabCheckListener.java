package com.aliyun.pwmob.controller.index;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.LoadMoreListView;

import java.util.ArrayList;

import unnamed.RefreshAction;

class LatestThreadTabCheckListener  implements RadioGroup.OnCheckedChangeListener {
	final LatestThreadActivity activity;
	LatestThreadTabCheckListener(LatestThreadActivity activity){
		this.activity=activity;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		LoadMoreListView listView=activity.listView;
		
		RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
		activity.tabSelector.setText(radioButton.getText());
		// Each radio button's tag holds its tab index as text. A non-numeric tag makes parseInt
		// throw.
		activity.tabIndex = Integer.parseInt(radioButton.getTag().toString());


		activity.tabSelector.setChecked(false);
		
		activity.tipImage.setVisibility(View.GONE);
		activity.progressView.setVisibility(View.GONE);
		activity.tipText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		

		int count = 0;

		// Each tab keeps its own list. An empty list triggers a fresh load; otherwise the kept
		// rows are shown without a request.
		switch (activity.tabIndex) {
			case 0:

				if (activity. latestList == null) {
					activity. latestList = new ArrayList();
				}

				count = activity. latestList.size();

				if (count == 0) {
					activity.load(RefreshAction.refresh);

				} else {
					activity.adapter.items = activity. latestList;
					activity.adapter.notifyDataSetChanged();
					
					// Only exactly 20 rows, one full page, enables load-more. Any other count, 40
					// included, resets the footer.
					if(count==20){
						listView.setHasMore(true);
					}else{
						listView.resetFooter();
					}
				}
				break;
			case 1:
				// Tabs 1 and 2 show the refresh tip instead of data while auto refresh is off.
				if (!AppState.autoRefresh) {
					activity.showRefreshTip();
				} else {
					if (activity.favoriteList == null) {
						activity.favoriteList = new ArrayList();
					}

					count = activity.favoriteList.size();

					if (count == 0) {
						activity.load(RefreshAction.refresh);

					} else {
						activity.adapter.items = activity.favoriteList;
						activity.adapter.notifyDataSetChanged();

						if(count==20){
							listView.setHasMore(true);
						}else{
							listView.resetFooter();
						}
					}
				}

				break;
			case 2:
				if (!AppState.autoRefresh) {
					activity.showRefreshTip();
				} else {
					if (activity.followedList == null) {
						activity.followedList = new ArrayList();
					}

					count = activity.followedList.size();

					if (count == 0) {
						activity.load(RefreshAction.refresh);

					} else {
						activity.adapter.items = activity.followedList;
						activity.adapter.notifyDataSetChanged();

						if(count==20){
							listView.setHasMore(true);
						}else{
							listView.resetFooter();
						}
					}
				}
				break;
			default:
				break;
		}
		// Scrolls to the top after every tab change.
		listView.setSelection(0);
	}
	
}
