/*
 * Switches LatestThreadActivity between its three thread tabs when a radio button is checked. The
 * button's tag sets tabIndex and its text sets the title. The tip, login and add-button views are
 * cleared. The tab's kept list is then either shown again or, when empty, loaded with a refresh.
 * Tabs 1 and 2 show the login view instead while not logged in. The list scrolls back to the top
 * in every case.
 */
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
		activity.titleCheck.setText(radioButton.getText());
		// The tag must hold an integer string. tabIndex picks the list, cache key and lastIds slot
		// that LatestThreadLoader uses.
		activity.tabIndex = Integer.parseInt(radioButton.getTag().toString());


		activity.titleCheck.setChecked(false);
		
		// Clears whatever empty or login state the previous tab left visible, so each case starts
		// from the plain list.
		activity.tipView.setVisibility(View.GONE);
		activity.loginView.setVisibility(View.GONE);
		activity.addButton.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		

		int count = 0;

		switch (activity.tabIndex) {
			case 0:

				// A missing list is created empty, so it counts as zero rows and causes a fresh
				// load.
				if (activity.allThreads == null) {
					activity.allThreads = new ArrayList();
				}

				count = activity.allThreads.size();

				if (count == 0) {
					// LatestThreadLoader shows this tab's cached list first and replaces it when
					// the fetch succeeds.
					activity.loadList(RefreshAction.refresh);

				} else {
					activity.adapter.threads = activity.allThreads;
					activity.adapter.notifyDataSetChanged();
					
					// Whole pages of 20 rows (20, 40, ...) enable load-more. A short last page resets
					// the footer.
					if(count%20==0){
						listView.setHasMore(true);
					}else{
						listView.resetFooter();
					}
				}
				break;
			case 1:
				// Tabs 1 and 2 show the login view instead of data while not logged in.
				if (!AppState.loggedIn) {
					activity.showLoginView();
				} else {
					if (activity.favorThreads == null) {
						activity.favorThreads = new ArrayList();
					}

					count = activity.favorThreads.size();

					if (count == 0) {
						activity.loadList(RefreshAction.refresh);

					} else {
						activity.adapter.threads = activity.favorThreads;
						activity.adapter.notifyDataSetChanged();

						// Same page rule as tab 0: for example, 40 favorites turn load-more on,
						// while 37 reset the footer.
						if(count%20==0){
							listView.setHasMore(true);
						}else{
							listView.resetFooter();
						}
					}
				}

				break;
			case 2:
				if (!AppState.loggedIn) {
					activity.showLoginView();
				} else {
					if (activity.followThreads == null) {
						activity.followThreads = new ArrayList();
					}

					count = activity.followThreads.size();

					if (count == 0) {
						activity.loadList(RefreshAction.refresh);

					} else {
						activity.adapter.threads = activity.followThreads;
						activity.adapter.notifyDataSetChanged();

						if(count%20==0){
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
		// Jumps to the top so the new tab does not open at the previous tab's scroll position.
		listView.setSelection(0);
	}
	
}
