/*
 * Expandable list with a pull-to-refresh header. Moves at the top of the list resize the
 * LoadMoreListViewHeader; a release past refreshHeight switches it to loading and calls the
 * FinishCallback. A Scroller then animates the header height back inside computeScroll. The list
 * registers itself as its own scroll listener and forwards events to the caller's listener, which
 * also hears header movement when it is an OnViewScrollListener. onRefreshComplete ends the
 * loading state and collapses the header.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.Date;

public class PullExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {
	/**
	 * Finger travel is divided by this, e.g. a 90 px drag grows the header by 50 px.
	 */
	private final static float OFFSET_RATIO = 1.8f;
	int refreshHeight;

	RelativeLayout contentLayout;
	private LoadMoreListViewHeader header;
	private TextView lastUpdatedText;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private FinishCallback refreshListener;
	/**
	 * -1 marks that no previous touch position is held. It is reset after every up or cancel, so
	 * the next gesture starts fresh.
	 */
	private float lastY = -1;
	private int scrollState;
	private boolean refreshEnabled = true;
	private boolean refreshing = false;

	public PullExpandListView(Context context) {
		super(context);
		init(context);
	}

	public PullExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void onPullMove(float deltaY) {
		header.setHeaderHeight((int) deltaY + header.getHeaderHeight());

		// While a refresh runs the header keeps state 2, and only its height follows the finger.
		if (refreshEnabled && !refreshing) {
			if (header.getHeaderHeight() > refreshHeight) {
				header.setState(1);
			} else {
				header.setState(0);
			}
		}
		// Keeps the list at its first row, so the growing header stays in view instead of the list
		// scrolling away.
		setSelection(0);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list's real scroll listener is this object; the public setter only stores the
		// caller's listener for forwarding.
		super.setOnScrollListener(this);

		header = new LoadMoreListViewHeader(context);
		contentLayout = (RelativeLayout) header.findViewById(R.id.head_contentLayout);
		lastUpdatedText = (TextView) header.findViewById(R.id.head_lastUpdatedTextView);
		addHeaderView(header, null, false);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this));
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof OnViewScrollListener) {
			((OnViewScrollListener) scrollListener).onHeaderScroll(this);
		}
	}

	private void smoothScrollBack() {
		int originHeight = header.getHeaderHeight();
		if (originHeight == 0)
			return;
		if (refreshing && originHeight <= refreshHeight)
			return;
		// Example with refreshHeight 120: a 200 px header scrolls by -80 to 120 over 400 ms while
		// refreshing, and by -200 to 0 otherwise. A refreshing header already at or below 120
		// stays where it is.
		int finalHeight = refreshing && originHeight > refreshHeight ? refreshHeight : 0;
		scrollState = 0;
		scroller.startScroll(0, originHeight, 0, finalHeight - originHeight, 400);
		invalidate();
	}

	public void onRefreshComplete() {
		lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());

		if (refreshing) {
			refreshing = false;
			smoothScrollBack();
		}
	}

	public void setOnRefreshListener(FinishCallback l) {
		refreshListener = l;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame applies the scroller's current y as the header height and posts another
			// redraw until the animation ends.
			if (scrollState == 0) {
				header.setHeaderHeight(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (header.getHeaderHeight() > 0 || deltaY > 0)) {
				onPullMove(deltaY / OFFSET_RATIO);
				notifyScrollListener();
				// The move goes to super as a cancel so the list drops its own drag handling, and
				// returning true keeps the list itself from scrolling.
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev);
				return true;
			}
			break;
		default:
			// Up, cancel and any other action end the gesture here.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (refreshEnabled && header.getHeaderHeight() > refreshHeight) {
					// onRefresh fires once per release past the threshold. The header stays at
					// refreshHeight until onRefreshComplete is called.
					refreshing = true;
					header.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				smoothScrollBack();
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}
}
