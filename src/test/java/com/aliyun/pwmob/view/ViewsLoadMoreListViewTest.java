package com.aliyun.pwmob.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsLoadMoreListViewTest {

	private Activity activity;
	private LoadMoreListView list;
	private ArrayAdapter<String> adapter;
	private int refreshes, loads;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new LoadMoreListView(activity);
		activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
		list.setOnRefreshListener(() -> refreshes++);
		list.setOnLoadMoreListener(() -> loads++);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setListAdapter(adapter);
		rows(3);
	}

	private void rows(int n) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < n; i++)
			items.add("row " + i);
		adapter.clear();
		adapter.addAll(items);
		layout();
	}

	private void layout() {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 470);
	}

	private void touch(int action, float y) {
		MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
		ev.setLocation(100, y);
		list.onTouchEvent(ev);
		layout();
	}

	private void drag(float from, float to) {
		touch(MotionEvent.ACTION_DOWN, from);
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5);
		touch(MotionEvent.ACTION_UP, to);
	}

	private String footerHint() {
		return ((TextView) list.footerView.findViewById(R.id.view_pull_footer_hint_textview)).getText().toString();
	}

	@Test
	public void pullPastTheHeaderRefreshesOnceUntilComplete() {
		drag(10, 50); // 40 px of travel grow the header by 22 px: under the 60 dp content, no refresh
		assertEquals(0, refreshes);
		drag(10, 300);
		assertEquals(1, refreshes);
		drag(10, 300); // still refreshing
		assertEquals(1, refreshes);
		list.onRefreshComplete();
		drag(10, 300);
		assertEquals(2, refreshes);
		list.setRefreshEnabled(false);
		list.onRefreshComplete();
		drag(10, 300);
		assertEquals(2, refreshes);
	}

	@Test
	public void footerTapLoadsMoreOnlyWhileMoreExistsAndNoLoadRuns() {
		View footer = list.footerView.findViewById(R.id.view_pull_footer_content);
		assertEquals(View.GONE, footer.getVisibility());
		footer.performClick();
		assertEquals(0, loads);
		list.setHasMore(true);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("查看更多", footerHint());
		footer.performClick();
		footer.performClick();
		assertEquals(1, loads);
		assertEquals("正在加载…", footerHint());
		list.setHasMore(false);
		list.onLoadMoreComplete();
		assertEquals("已加载全部", footerHint());
		footer.performClick();
		assertEquals(1, loads);
		list.setHasMore(true);
		footer.performClick();
		assertEquals(2, loads);
		list.onLoadMoreComplete();
		list.resetFooter();
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void reachingTheEndLoadsMore() {
		rows(40);
		list.setHasMore(true);
		layout();
		list.setSelection(39);
		layout();
		drag(300, 100); // at the last row: a pull up past the footer
		assertEquals(1, loads);
	}

	@Test
	public void emptyTextShowsOnlyWhileTheListIsEmpty() {
		rows(0);
		list.showEmptyText("暂无数据");
		list.setHasMore(false);
		TextView empty = (TextView) ((ViewGroup) list.footerView).getChildAt(0);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("暂无数据", empty.getText().toString());
		assertEquals(View.GONE, list.footerView.findViewById(R.id.view_pull_footer_content).getVisibility());
		rows(2);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.VISIBLE, list.footerView.findViewById(R.id.view_pull_footer_content).getVisibility());
	}
}
