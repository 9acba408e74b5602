/*
 * A sideways pager of recommended threads inside the thread-detail list. bindRecommend must run
 * before it shows anything: it builds the adapter, one indicator dot per page and the page
 * listener. updatePaging works with the ThreadInfoViewPage given through setViewPager, so that
 * each gesture moves either this pager or the outer one. onMeasure sizes the pager to its tallest
 * page.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import unnamed.ThreadInfo;

/**
 * "猜你喜欢": recommended threads, two per page, paged sideways inside the thread-detail list. A
 * RadioGroup shows the page; a tap opens the thread. The thread pager only turns its own page when
 * this view is dragged past its first or last page.
 */
public class GuessLoveView extends ViewPager {

	/**
	 * GuessLoveAdapter uses this both for the page count and for the thread index of each slot.
	 */
	static final int THREADS_PER_PAGE = 2;

	private List recommendList;
	RadioGroup indicator;
	private ThreadInfoViewPage viewPager;
	/**
	 * X of the ACTION_DOWN, used to tell the drag direction on each move.
	 */
	private float downX;

	public GuessLoveView(Context context) {
		super(context);
	}

	public GuessLoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ThreadInfoViewPage viewPager) {
		this.viewPager = viewPager;
	}

	public List getRecommendList() {
		return recommendList;
	}

	/**
	 * The list, the indicator and the adapter are all replaced, so calling this again rebinds from
	 * scratch.
	 */
	public void bindRecommend(List<ThreadInfo> list, RadioGroup indicator, ThreadInfoListView listView) {
		this.recommendList = list;
		this.indicator = indicator;
		// The list leaves sideways drags to this view.
		listView.interceptEnabled = true;
		GuessLoveAdapter adapter = new GuessLoveAdapter(this, list);
		// Old dots are cleared first so that a rebind with fewer pages leaves no extra dots.
		indicator.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			RadioButton dot = new RadioButton(getContext());
			// Dot ids start at 1 and match the position + 1 that GuessLovePageListener checks.
			dot.setId(i + 1);
			// The dots only show the page; a tap can't change it.
			dot.setClickable(false);
			indicator.addView(dot);
		}
		setAdapter(adapter);
		setOnPageChangeListener(new GuessLovePageListener(this));
		setCurrentItem(0);
		// The first dot is checked here, so the indicator is right before any swipe. With no
		// threads, no dot exists and none is checked.
		if (adapter.getCount() > 0) {
			indicator.check(1);
		}
	}

	/**
	 * On down, the outer pager's paging is turned off. On each move, it is on only when this pager
	 * is on its first page and dragged right (dx > 0) or on its last page and dragged left. With
	 * one page, both tests look at page 0.
	 */
	private void updatePaging(MotionEvent ev) {
		if (viewPager == null || getAdapter() == null) {
			return;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			viewPager.setPagingEnabled(false);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX() - downX;
			boolean atFirst = getCurrentItem() == 0 && dx > 0;
			boolean atLast = getCurrentItem() == getAdapter().getCount() - 1 && dx < 0;
			viewPager.setPagingEnabled(atFirst || atLast);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both the intercept and touch paths call this, because the move events of a gesture
		// arrive on whichever path is handling it.
		updatePaging(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		updatePaging(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A pager does not wrap its pages; with a wrap_content height it takes the tallest page's.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Each page is measured with an unspecified height to get its natural height. With no
			// pages yet, the height is 0.
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
