/*
 * Builds the home tab. For each entry of pageIds it adds a tab label and starts a local activity,
 * and each activity's decor view becomes a pager page. Tapping a tab moves the pager, and page
 * changes go to IndexPageChangeListener. onResume may lay a full-screen guide over the screen,
 * which IndexGuideDismissListener handles when tapped.
 */
package com.aliyun.pwmob.controller.index;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the home tab. Its four pages (focus, latest threads, latest images, topics) run as local
 * activities whose windows are the pages of a ViewPager; the tab row above follows the pager.
 */
public class IndexActivity extends ActivityGroup implements View.OnClickListener {

	/** Local ids of the pages, in pager order. */
	String[] pageIds = { "focus", "latestThread", "latestImage", "topic" };
	/**
	 * pageClasses and pageTitles are read with the index of pageIds, so all three arrays must keep
	 * the same length and order.
	 */
	private Class[] pageClasses = { FocusActivity.class, LatestThreadActivity.class, LatestImageActivity.class,
			TopicActivity.class };
	private int[] pageTitles = { R.string.home_focus, R.string.home_newPost, R.string.home_latestImg, R.string.topic };
	LocalActivityManager host;
	Activity[] pages;
	ViewPager viewPager;
	/** The tab row; its tag is the current page. */
	View pageIndicator;
	/**
	 * The page index used by the guide logic. This class only reads it, and it starts at 0.
	 */
	int currentPage;
	PopupWindow guidePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
		host = getLocalActivityManager();
		// The manager must receive the create call before any local activity is started through
		// it.
		host.dispatchCreate(savedInstanceState);

		LinearLayout tabs = (LinearLayout) findViewById(R.id.llayout);
		pageIndicator = tabs;
		pages = new Activity[pageIds.length];
		List views = new ArrayList();
		for (int i = 0; i < pageIds.length; i++) {
			TextView tab = new TextView(this);
			tab.setText(pageTitles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTag(i);
			tab.setOnClickListener(this);
			tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			// startActivity returns the local activity's Window. Its decor view becomes the page,
			// and getActivity then fetches the same instance by its id.
			views.add(host.startActivity(pageIds[i], new Intent(this, pageClasses[i])).getDecorView());
			pages[i] = host.getActivity(pageIds[i]);
		}
		viewPager = (ViewPager) findViewById(R.id.index_viewpager);
		viewPager.setAdapter(new IndexPagerAdapter(this, views));
		viewPager.setOnPageChangeListener(new IndexPageChangeListener(this));
		// The first page is the current local activity.
		host.startActivity(pageIds[0], pages[0].getIntent());
		pageIndicator.setTag(0);
		selectTab(0);
	}

	/** A tab tapped: the pager turns to its page. */
	public void onClick(View v) {
		// The tag is the Integer index set in onCreate. Unboxing it selects the matching pager
		// item.
		viewPager.setCurrentItem((Integer) v.getTag());
	}

	/** Marks the tab of the page shown: white on the blue bar, the others dimmed. */
	void selectTab(int position) {
		LinearLayout tabs = (LinearLayout) pageIndicator;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? Color.WHITE : 0x99ffffff);
		}
	}

	/** Lays the page's guide image over the screen until it is tapped. */
	void showGuide(int drawableRes) {
		// A guide already on screen is left as it is, so repeated onResume calls don't stack
		// popups.
		if (guidePopup != null && guidePopup.isShowing())
			return;
		ImageView guide = new ImageView(this);
		guide.setId(R.id.guide_index_View);
		guide.setImageResource(drawableRes);
		guide.setBackgroundColor(0xcc000000);
		guide.setTag(currentPage);
		guide.setOnClickListener(new IndexGuideDismissListener(this));
		guidePopup = new PopupWindow(guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		final View root = findViewById(R.id.index_layout);
		// Showing waits until the queued message runs and happens only once the root has a window
		// token. A popup shown without a token fails.
		root.post(new Runnable() {
			public void run() {
				if (root.getWindowToken() != null)
					guidePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The guide of the page shown, while its flag is still set (first start, or Settings).
		if (currentPage == 0 && AppState.focusImageGuide == 1) {
			// Page 0 checks focusImageGuide and page 1 checks latestImageGuide. Any other page
			// shows no guide.
			showGuide(R.drawable.guide_focus_image);
		} else if (currentPage == 1 && AppState.latestImageGuide == 1) {
			showGuide(R.drawable.guide_latest_image);
		}
	}
}
