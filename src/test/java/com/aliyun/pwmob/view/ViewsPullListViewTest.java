/*
 * Drives `PullListView` with raw touch events and checks its pull-to-refresh header text and
 * callbacks. A press, a long downward drag and a release fire the refresh listener once and show
 * the refreshing text. `onRefreshComplete` returns the header to its idle prompt. A scroll-state
 * change is passed on to the listener set with `setOnScrollListener`.
 */
package com.aliyun.pwmob.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsPullListViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Feeds a single event at x 10, with both down time and event time set to now.
	 */
	private static void touch(PullListView list, int action, int y) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
	}

	@Test
	public void pullPastTheHeaderRefreshesUntilCompleteAndScrollStatesReachTheListener() {
		PullListView list = new PullListView(activity);
		int[] refreshes = { 0 }, scrollState = { -1 };
		list.setOnRefreshListener(() -> refreshes[0]++);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
				scrollState[0] = state;
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		TextView tips = (TextView) list.findViewById(R.id.head_tipsTextView);

		touch(list, MotionEvent.ACTION_DOWN, 0);
		// Thirty moves of 30 pixels each drag the finger 900 pixels, far past the header's height,
		// so the prompt switches to release-to-refresh.
		for (int y = 30; y <= 900; y += 30) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		assertEquals("松开即可刷新...", tips.getText().toString());
		// Releasing past the threshold calls the refresh listener exactly once and shows the
		// refreshing text.
		touch(list, MotionEvent.ACTION_UP, 900);
		assertEquals(1, refreshes[0]);
		assertEquals("正在刷新...", tips.getText().toString());
		// The header stays in its refreshing state until `onRefreshComplete` is called.
		list.onRefreshComplete();
		assertEquals("下拉刷新", tips.getText().toString());

		// Calls the state change on the list directly; the outer listener must receive it
		// unchanged.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(AbsListView.OnScrollListener.SCROLL_STATE_IDLE, scrollState[0]);
	}
}
