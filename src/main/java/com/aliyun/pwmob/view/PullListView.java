/*
 * List view with a pull-to-refresh header hidden by negative top padding. Touch handling runs only
 * once a refresh listener is set. It tracks a drag from the first row through int states: 3
 * hidden, 1 pulling, 0 release to refresh, 2 refreshing. updateHeaderState applies each state's
 * arrow, spinner, text and padding. Releasing in state 0 enters state 2 and calls the
 * RefreshCallback, and onRefreshComplete hides the header again. Scroll events reach this list
 * first, which keeps firstVisibleItem current and passes them on to any listener given to
 * setOnScrollListener.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

public class PullListView extends ListView implements AbsListView.OnScrollListener {

	private LayoutInflater inflater;

	private LinearLayout headerLayout;

	private ImageView arrowImage;
	private ProgressBar progressBar;

	private TextView tipsText;
	private TextView lastUpdatedText;

	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;

	/**
	 * True from the first down or move seen while the first row is visible until the finger lifts;
	 * startY is recorded at that moment.
	 */
	private boolean touching;

	/**
	 * Updated from onScroll. A pull may start only when it is 0, meaning the header row is the
	 * first visible item.
	 */
	private int firstVisibleItem;

	private int startY;

	private int headerHeight;

	private int headerWidth;

	private int state;

	/**
	 * Set when the drag enters state 0, so that dropping back to state 1 plays the reverse flip;
	 * cleared on lift.
	 */
	private boolean bounceBack;

	/**
	 * Pull handling in onTouchEvent runs only while this is true. initView leaves it false, and
	 * setOnRefreshListener sets it.
	 */
	private boolean pullEnabled;

	private RefreshCallback refreshListener;

	private OnScrollListener scrollListener;

	public PullListView(Context context) {
		super(context);
		initView(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void updateHeaderState() {
		switch (state) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// State 0 flips the arrow up to show that releasing will refresh.
			arrowImage.startAnimation(flipUpAnim);
			tipsText.setText("松开即可刷新...");
			break;
		case 1:

			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// Only a return from state 0 animates the arrow back; entering state 1 from hidden
			// shows it unrotated.
			if (bounceBack) {
				bounceBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnim);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			break;
		case 2:
			// Zero padding shows the full header while the refresh runs.
			headerLayout.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Hides the header by shifting it up by its own height, and resets the arrow image.
			headerLayout.setPadding(0, -headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.arrow);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);

		headerLayout = (LinearLayout) inflater.inflate(R.layout.view_pull_head, null);

		arrowImage = (ImageView) headerLayout.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerLayout.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerLayout.findViewById(R.id.head_lastUpdatedTextView);

		// The header is measured by hand because it is not yet attached, so headerHeight is known
		// before the first layout; headerWidth is only logged.
		measureView(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();
		headerWidth = headerLayout.getMeasuredWidth();

		// Two extra pixels beyond the height hide the header fully at start; state 3 later hides
		// it with exactly -headerHeight.
		headerLayout.setPadding(0, -headerHeight - 2, 0, 0);
		headerLayout.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		addHeaderView(headerLayout, null, false);

		super.setOnScrollListener(this);

		flipUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250);
		flipUpAnim.setFillAfter(true);

		flipDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(200);
		flipDownAnim.setFillAfter(true);

		state = 3;

		pullEnabled = false;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Width comes from the layout params measured against an unspecified parent. Height is
		// exact when the params give a positive size; otherwise it is unspecified, so the header
		// takes its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setOnRefreshListener(RefreshCallback refreshListener) {
		this.refreshListener = refreshListener;
		// Attaching a listener is what turns on pull handling in onTouchEvent.
		pullEnabled = true;
	}

	/** Hides the header again after a refresh. */
	public void onRefreshComplete() {
		state = 3;
		updateHeaderState();
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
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
	public boolean onTouchEvent(MotionEvent event) {
		if (pullEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !touching) {
					touching = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				// A lift during a refresh leaves the state alone, and state 4 is skipped the same
				// way.
				if (state == 2 || state == 4) {

				} else {
					switch (state) {
					// Releasing when pulled far enough starts the refresh; releasing before that
					// collapses the header.
					case 0:
						state = 2;
						updateHeaderState();
						notifyRefresh();
						break;
					case 1:
						state = 3;
						updateHeaderState();
						break;
					default:
						break;
					}
				}

				touching = false;
				bounceBack = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				if (!touching && firstVisibleItem == 0) {
					Log.v("PullToRefreshListView", "在move时候记录下位置");
					touching = true;
					startY = currentY;
				}

				if (state != 2 && touching && state != 4) {
					if (state == 0) {
						setSelection(0);
						// Pull distance is divided by 3 with integer division. With headerHeight
						// 60, a 120 px drag gives 40, below 60, so the state goes back to 1; a 180
						// px drag gives 60, which turns state 1 into 0 below.
						if ((currentY - startY) / 3 < headerHeight && currentY - startY > 0) {
							state = 1;
							updateHeaderState();
						} else if (currentY - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}

					if (state == 1) {
						setSelection(0);
						if ((currentY - startY) / 3 >= headerHeight) {
							state = 0;
							bounceBack = true;
							updateHeaderState();
						} else if (currentY - startY <= 0) {
							state = 3;
							updateHeaderState();
						}
					}

					// The first downward move from hidden only enters state 1 and consumes the
					// event; the padding starts following on the next move.
					if (state == 3 && currentY - startY > 0) {
						state = 1;
						updateHeaderState();
						return true;
					}

					if (state == 1) {
						// Padding tracks the drag, e.g. 120 px with headerHeight 60 gives 40 - 60
						// = -20, so two thirds of the header show. The move goes to super as a
						// cancel so the list does not scroll under the pull.
						headerLayout.setPadding(0, (currentY - startY) / 3 - headerHeight, 0, 0);
						event.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(event);
						return true;
					}

					if (state == 0) {
						// Past the threshold the padding rises above 0, pushing the header lower.
						// The event is consumed without reaching super.
						headerLayout.setPadding(0, (currentY - startY) / 3 - headerHeight, 0, 0);
						this.clearFocus(); // 去掉焦点
						return true;
					}

				}
				break;
			}
		}
		// Events the pull logic does not consume, and every event while pulling is off, get normal
		// list handling.
		return super.onTouchEvent(event);
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
