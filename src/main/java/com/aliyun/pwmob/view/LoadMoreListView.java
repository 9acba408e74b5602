/*
 * Drives pull-to-refresh and load-more from raw touch moves. onTouchEvent turns vertical drags
 * into header growth at the top or footer bottom padding at the last row, and starts a refresh or
 * a load-more on release. A shared Scroller, read in computeScroll, animates either one back.
 * Footer text and visibility come from several flags, and updateFooter always derives them
 * together. It runs on every state change and on adapter data changes.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.Date;

/**
 * List with a pull-down header and a load-more footer. Releasing with the header taller than its
 * content starts a refresh (StateListener); tapping the footer or pulling up past it at the last
 * row loads more (ActionCallback) while more is available. Callers end each with
 * onRefreshComplete / onLoadMoreComplete.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Finger travel is divided by this, as in PullExpandListView.
	 */
	private final static float OFFSET_RATIO = 1.8f;

	/**
	 * footerHeight is the footer pull threshold: a pull beyond it makes the footer ready to load.
	 */
	View footerView;
	int footerHeight;

	private RelativeLayout contentLayout;
	private LoadMoreListViewHeader header;
	private TextView lastUpdatedText;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private TextView emptyText;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private StateListener refreshListener;
	private ActionCallback loadMoreListener;
	private ListAdapter listAdapter;
	/**
	 * Registered only through setListAdapter. It updates the footer when rows appear or disappear,
	 * e.g. to hide the empty text.
	 */
	private DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			updateFooter();
		}
	};
	/**
	 * -1 means no move seen yet in this gesture. onTouchEvent then takes the current Y, so the
	 * first delta is 0.
	 */
	private float lastY = -1;
	/** 0: the scroller moves the header, 1: the footer's bottom padding. */
	private int scrollState;
	private boolean refreshEnabled = true;
	private boolean refreshing = false;
	private boolean hasMore = false;
	private boolean footerShown = false;
	private boolean loadingMore = false;
	private boolean footerReady = false;
	private boolean emptyShown = false;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The list registers itself as its own scroll listener. setOnScrollListener is overridden to
	 * store an outside listener, which onScroll forwards to.
	 */
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);

		header = new LoadMoreListViewHeader(context);
		contentLayout = (RelativeLayout) header.findViewById(R.id.head_contentLayout);
		lastUpdatedText = (TextView) header.findViewById(R.id.head_lastUpdatedTextView);
		// The header is added as not selectable so it can't be tapped as a row.
		addHeaderView(header, null, false);

		footerView = LayoutInflater.from(context).inflate(R.layout.view_pull_footer, null);
		footerContent = footerView.findViewById(R.id.view_pull_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.view_pull_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.view_pull_footer_progressbar);
		emptyText = new TextView(context);
		emptyText.setGravity(Gravity.CENTER);
		// 20 dp converted to pixels, e.g. 40 px at density 2.
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
		emptyText.setPadding(pad, pad, pad, pad);
		((LinearLayout) footerView).addView(emptyText, 0, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerContent.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footerView, null, false);
		// Starts with the footer content hidden, since footerShown is false.
		updateFooter();
	}

	/**
	 * Use this rather than setAdapter, so the observer moves from the old adapter to the new one
	 * and the footer follows data changes.
	 */
	public void setListAdapter(ListAdapter adapter) {
		if (adapter != listAdapter) {
			if (listAdapter != null) {
				listAdapter.unregisterDataSetObserver(adapterObserver);
			}
			if (adapter != null) {
				adapter.registerDataSetObserver(adapterObserver);
			}
			listAdapter = adapter;
		}
		setAdapter(adapter);
		updateFooter();
	}

	public void setOnRefreshListener(StateListener l) {
		refreshListener = l;
	}

	public void setOnLoadMoreListener(ActionCallback l) {
		loadMoreListener = l;
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	/**
	 * Whether a further page exists. Shows the footer: "查看更多" when true, "已加载全部" when false.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		footerShown = true;
		// While footerHeight is still 0, a LoadMoreLayoutListener is added. onPullUpMove compares
		// the pull with footerHeight, so with 0 any pull counts as ready.
		if (hasMore && footerHeight == 0) {
			getViewTreeObserver().addOnGlobalLayoutListener(new LoadMoreLayoutListener(this));
		}
		updateFooter();
	}

	/**
	 * Hides the footer; no load-more until setHasMore(true).
	 */
	public void resetFooter() {
		hasMore = false;
		footerShown = false;
		updateFooter();
	}

	/**
	 * Shows the message below the rows while the list has no rows.
	 */
	public void showEmptyText(String message) {
		emptyText.setText(message);
		emptyShown = true;
		updateFooter();
	}

	public void hideEmptyText() {
		emptyShown = false;
		updateFooter();
	}

	void loadMore() {
		// Runs at most once per page: it does nothing while a load is under way, when nothing more
		// exists or when no listener is set. The caller must call onLoadMoreComplete to allow the
		// next one.
		if (hasMore && !loadingMore && loadMoreListener != null) {
			loadingMore = true;
			updateFooter();
			loadMoreListener.onLoadMore();
		}
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		updateFooter();
	}

	public void onRefreshComplete() {
		lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());

		// The time is updated on every call, but the header scrolls back only when a pull started
		// the refresh.
		if (refreshing) {
			refreshing = false;
			smoothScrollBack();
		}
	}

	private boolean isListEmpty() {
		return listAdapter == null || listAdapter.getCount() == 0;
	}

	private void updateFooter() {
		// The empty text shows only while it is wanted and the adapter has no rows. It then hides
		// the footer content entirely.
		boolean empty = emptyShown && isListEmpty();
		emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty || !footerShown) {
			footerContent.setVisibility(View.GONE);
			return;
		}
		footerContent.setVisibility(View.VISIBLE);
		// Priority: loading, then all loaded, then ready to release, then the normal hint.
		if (loadingMore) {
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.view_pull_footer_loading_more);
		} else {
			footerProgress.setVisibility(View.GONE);
			if (!hasMore) {
				footerHint.setText(R.string.view_pull_footer_loaded_more);
			} else if (footerReady) {
				footerHint.setText(R.string.view_pull_footer_hint_ready);
			} else {
				footerHint.setText(R.string.view_pull_footer_hint_normal);
			}
		}
	}

	/**
	 * The footer's bottom padding holds the current pull-up distance.
	 */
	private int getFooterPull() {
		return footerView.getPaddingBottom();
	}

	private void setFooterPull(int height) {
		// Negative values are clamped, so pulling back past zero leaves the footer at rest.
		if (height < 0)
			height = 0;
		footerView.setPadding(0, 0, 0, height);
	}

	private void onPullMove(float deltaY) {
		// The header grows by the already-scaled delta and shrinks on upward moves.
		header.setHeaderHeight((int) deltaY + header.getHeaderHeight());

		// While refreshing, the header state stays as is. Otherwise it is 1 once the header is
		// taller than its content and 0 below.
		if (!refreshing) {
			if (header.getHeaderHeight() > contentLayout.getHeight()) {
				header.setState(1);
			} else {
				header.setState(0);
			}
		}
		// Keeps the first row at the top while the header is resized.
		setSelection(0);
	}

	private void onPullUpMove(float deltaY) {
		setFooterPull(getFooterPull() + (int) deltaY);
		boolean ready = getFooterPull() > footerHeight;
		if (ready != footerReady) {
			footerReady = ready;
			updateFooter();
		}
		setSelection(getCount() - 1);
	}

	/**
	 * Example: header 200, content 120. While refreshing it animates 200 → 120 over 400 ms and
	 * stays at the content height. When not refreshing it animates to 0. Refreshing at 120 or
	 * below is left as it is.
	 */
	private void smoothScrollBack() {
		int originHeight = header.getHeaderHeight();
		if (originHeight == 0)
			return;
		int refreshHeight = contentLayout.getHeight();
		if (refreshing && originHeight <= refreshHeight)
			return;
		int finalHeight = refreshing && originHeight > refreshHeight ? refreshHeight : 0;
		// Setting scrollState before startScroll decides which of the header or footer
		// computeScroll drives. Starting one animation replaces the other.
		scrollState = 0;
		scroller.startScroll(0, originHeight, 0, finalHeight - originHeight, 400);
		invalidate();
	}

	private void smoothScrollFooterBack() {
		int pull = getFooterPull();
		if (pull == 0)
			return;
		scrollState = 1;
		scroller.startScroll(0, pull, 0, -pull, 400);
		invalidate();
	}

	private boolean atBottom() {
		return getCount() > 0 && getLastVisiblePosition() == getCount() - 1;
	}

	/**
	 * On each animation frame, the current Y goes to the header height or the footer padding, and
	 * postInvalidate asks for the next frame until the Scroller finishes.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollState == 0) {
				header.setHeaderHeight(scroller.getCurrY());
			} else {
				setFooterPull(scroller.getCurrY());
			}
			postInvalidate();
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
			// Deltas are measured from the previous event, not from the down, so each move only
			// adds its own step.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// A pull-down continues while the header is open, even on upward moves, until it
			// closes. Pull-down wins when both could apply.
			boolean pullDown = refreshEnabled && getFirstVisiblePosition() == 0
					&& (header.getHeaderHeight() > 0 || deltaY > 0);
			boolean pullUp = !pullDown && hasMore && !loadingMore && atBottom()
					&& (getFooterPull() > 0 || deltaY < 0);
			if (pullDown || pullUp) {
				if (pullDown) {
					// The finger distance is divided by 1.8: a 90 px drag grows the header by 50
					// px. The up pull is negated so dragging up makes the padding larger.
					onPullMove(deltaY / OFFSET_RATIO);
				} else {
					onPullUpMove(-deltaY / OFFSET_RATIO);
				}
				// The event becomes a cancel before the list sees it, so the list neither scrolls
				// nor presses a row for a move the pull used.
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev);
				return true;
			}
			break;
		default:
			// Any other action, including up and cancel, ends the gesture. The header is handled
			// first. The footer is handled only when the header is not open at the top.
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && header.getHeaderHeight() > 0) {
				// A refresh starts only when released past the content height and none is already
				// running. The header then stays at the content height until onRefreshComplete.
				if (refreshEnabled && !refreshing && header.getHeaderHeight() > contentLayout.getHeight()) {
					refreshing = true;
					header.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				smoothScrollBack();
			} else if (getFooterPull() > 0) {
				// footerReady is cleared before loadMore, so the hint goes back to normal or
				// loading, and a later release doesn't load again.
				if (footerReady) {
					footerReady = false;
					loadMore();
				}
				smoothScrollFooterBack();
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
