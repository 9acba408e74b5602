/*
 * Tests ThreadListIndexActivity, whose tabs are child activities looked up by id
 * ("OrdinaryThread", "TopThread", "SubForum") in its activityManager. The tests cover paging and
 * opening a thread, pull-to-refresh, and the favourite star on the ordinary and sticky tabs. They
 * include the logged-out path through LoginActivity, a cancelled login, and a favourite request
 * that fails once the server is stopped. The login tests deliver LoginActivity's result by calling
 * ActivityGroup.dispatchActivityResult reflectively with the tab's id and request code 102, so the
 * result reaches the tab that asked for it rather than the host.
 */
package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ComponentCaller;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.Forum;
import unnamed.ForumApi;
import unnamed.ThreadInfo;

@RunWith(RobolectricTestRunner.class)
public class ForumThreadListTest extends AppTestSupport {

	@Test
	public void ordinaryTabPagesThreadsAndOpensOne() {
		int uid = server.addUser("poster", "secret");
		for (int i = 1; i <= 25; i++)
			server.addThread(uid, 2, "帖子" + i, "内容" + i);
		ThreadListIndexActivity index = start(ThreadListIndexActivity.class, new Intent().putExtra("fid", 2));
		OrdinaryThreadListActivity tab = (OrdinaryThreadListActivity) index.activityManager.getActivity("OrdinaryThread");
		// The subject view shows forum 2's name as the server reports it; waiting for it as well
		// as the count makes sure the forum info has loaded too.
		await(() -> tab.adapter.getCount() == 20 && "灌水闲聊".equals(tab.subjectView.getText().toString()));
		assertEquals("帖子25", tab.adapter.getItem(0).getSubject());

		ListAdapter rows = tab.listView.getAdapter();
		rows.getView(rows.getCount() - 1, null, tab.listView).findViewById(R.id.view_pull_footer_content).performClick();
		await(() -> tab.adapter.getCount() == 25);
		assertEquals("帖子1", tab.adapter.getItem(24).getSubject());

		// Position 2 maps to adapter item 0 (帖子25), so two rows come before the threads in the
		// list view.
		tab.listView.performItemClick(null, 2, 0);
		// The thread screen is started through the index activity, the group host, so the tab's
		// start is read from it.
		Intent open = shadowOf(index).getNextStartedActivity();
		assertEquals(ThreadInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("帖子25", ((ThreadInfo) open.getSerializableExtra("threadinfo")).getSubject());
	}

	@Test
	public void pullingTheListDownRefreshesIt() {
		int uid = server.addUser("poster", "secret");
		server.addThread(uid, 2, "旧帖", "内容");
		ThreadListIndexActivity index = start(ThreadListIndexActivity.class, new Intent().putExtra("fid", 2));
		OrdinaryThreadListActivity tab = (OrdinaryThreadListActivity) index.activityManager.getActivity("OrdinaryThread");
		await(() -> tab.adapter.getCount() == 1);
		// This thread is added after the first load, so only a refresh can bring the count to 2.
		server.addThread(uid, 2, "新帖", "内容");
		// a drag from the top, past the header's height
		View list = tab.listView;
		// Seven events are sent: DOWN at y = 10, five MOVEs stepping 58 px, then UP. Integer math
		// in 10 + 290·min(i,5)/5 gives 10, 68, 126, 184, 242, 300, and 300 again for UP.
		for (int i = 0; i <= 6; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			long t = SystemClock.uptimeMillis();
			list.onTouchEvent(MotionEvent.obtain(t, t, action, 100, 10 + 290 * Math.min(i, 5) / 5, 0));
			// After each event the looper runs and the list is measured and laid out at 320×470,
			// so any layout the drag requested takes effect before the next event.
			idle();
			list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 320, 470);
		}
		await(() -> tab.adapter.getCount() == 2);
		assertEquals("新帖", tab.adapter.getItem(0).getSubject());
	}

	@Test
	public void loggedOutStarAsksToLogInThenFavouritesTheForum() throws Exception {
		server.addUser("fan", "secret");
		ThreadListIndexActivity index = start(ThreadListIndexActivity.class, new Intent().putExtra("fid", 2));
		OrdinaryThreadListActivity tab = (OrdinaryThreadListActivity) index.activityManager.getActivity("OrdinaryThread");
		await(() -> "灌水闲聊".equals(tab.subjectView.getText().toString()));
		// While logged out, the star shows the hint_login prompt instead of sending a favourite.
		tab.checkButton.performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.hint_login), shadowOf(prompt).getMessage());
		click(prompt, DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentForResult request = shadowOf(index).getNextStartedActivityForResult();
		// The tab asks for login with request code 102; the same code is passed back through
		// dispatchActivityResult below.
		assertEquals(102, request.requestCode);
		LoginActivity login = start(LoginActivity.class, request.intent);
		((EditText) login.findViewById(R.id.txtUser)).setText("fan");
		((EditText) login.findViewById(R.id.txtPass)).setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		await(login::isFinishing);
		// The result goes to the tab, as the system hands a child's result to its ActivityGroup.
		ReflectionHelpers.callInstanceMethod(ActivityGroup.class, index, "dispatchActivityResult", from(String.class, "OrdinaryThread"),
				from(int.class, 102), from(int.class, shadowOf(login).getResultCode()), from(Intent.class, null),
				from(ComponentCaller.class, null), from(String.class, "login"));
		// The favourite is sent only once the login result reaches the tab; the toast, the checked
		// box and the server's flag all show it went through.
		await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(tab.favCheckBox.isChecked());
		assertTrue(ForumApi.getForum(2).isFavorite());
	}

	@Test
	public void cancelledLoginFromTheStickyTabsStarLeavesTheBoxAsItWas() {
		ThreadListIndexActivity index = start(ThreadListIndexActivity.class, new Intent().putExtra("fid", 1));
		index.findViewById(R.id.txt_top).performClick();
		TopThreadListActivity top = (TopThreadListActivity) index.activityManager.getActivity("TopThread");
		await(() -> "综合讨论".equals(top.subjectView.getText().toString()));
		top.checkButton.performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		LoginActivity login = start(LoginActivity.class, shadowOf(index).getNextStartedActivityForResult().intent);
		// btn_left leaves the login screen without logging in; its result code is forwarded, and
		// the sticky tab's box must stay unchecked.
		login.findViewById(R.id.btn_left).performClick();
		ReflectionHelpers.callInstanceMethod(ActivityGroup.class, index, "dispatchActivityResult", from(String.class, "TopThread"),
				from(int.class, 102), from(int.class, shadowOf(login).getResultCode()), from(Intent.class, null),
				from(ComponentCaller.class, null), from(String.class, "login"));
		assertFalse(top.favCheckBox.isChecked());
	}

	@Test
	public void failedFavouriteLeavesEitherTabsBoxAsTheForumIs() throws Exception {
		login("fan");
		// Forum 1 is already a favourite, so both tabs' boxes start checked once they have loaded.
		ForumApi.addFavoriteForum(1);
		ThreadListIndexActivity index = start(ThreadListIndexActivity.class, new Intent().putExtra("fid", 1));
		OrdinaryThreadListActivity ordinary = (OrdinaryThreadListActivity) index.activityManager.getActivity("OrdinaryThread");
		index.findViewById(R.id.txt_top).performClick();
		TopThreadListActivity top = (TopThreadListActivity) index.activityManager.getActivity("TopThread");
		await(() -> ordinary.favCheckBox.isChecked() && top.favCheckBox.isChecked());
		// With the server stopped, the unfavourite request from either box fails.
		server.stop();
		for (LoadingCheckBox box : new LoadingCheckBox[] { ordinary.favCheckBox, top.favCheckBox }) {
			box.performClick();
			// The box unchecks as soon as it is clicked; after the failure it returns to checked
			// and enabled, matching the forum's stored state.
			assertFalse(box.isChecked());
			await(box::isChecked);
			assertTrue(box.isEnabled());
		}
	}

	@Test
	public void stickyTabFavouritesTheForumAndSubForumTabOpensAChild() throws Exception {
		int uid = login("fan").getUserId();
		// One thread gets a reply and one does not; the ordinary tab lists both, while the sticky
		// tab lists only 置顶帖.
		int tid = server.addThread(uid, 1, "置顶帖", "内容");
		server.addPost(uid, tid, "回复");
		server.addThread(uid, 1, "无人回复", "内容");
		ThreadListIndexActivity index = start(ThreadListIndexActivity.class, new Intent().putExtra("fid", 1));
		OrdinaryThreadListActivity ordinary = (OrdinaryThreadListActivity) index.activityManager.getActivity("OrdinaryThread");
		await(() -> ordinary.adapter.getCount() == 2);

		index.findViewById(R.id.txt_top).performClick();
		TopThreadListActivity top = (TopThreadListActivity) index.activityManager.getActivity("TopThread");
		await(() -> top.adapter.getCount() == 1 && "综合讨论".equals(top.subjectView.getText().toString()));
		assertEquals("置顶帖", top.adapter.getItem(0).getSubject());
		assertEquals(View.VISIBLE, top.favCheckBox.getVisibility());
		top.favCheckBox.performClick();
		// Favouriting on the sticky tab also checks the ordinary tab's box, so the two tabs share
		// the forum's favourite state.
		await(() -> ordinary.favCheckBox.isChecked());
		assertTrue(ForumApi.getForum(1).isFavorite());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		// Page 2 of the pager is the sub-forum tab, which loads when selected.
		index.viewPager.setCurrentItem(2);
		SubForumListActivity sub = (SubForumListActivity) index.activityManager.getActivity("SubForum");
		await(() -> sub.adapter.getCount() == 2);
		// Position 3 opens the child forum "新闻资讯" in a new ThreadListIndexActivity, with the Forum
		// passed in the "forum" extra.
		sub.listView.performItemClick(null, 3, 0);
		Intent open = shadowOf(sub).getNextStartedActivity();
		assertEquals(ThreadListIndexActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("新闻资讯", ((Forum) open.getSerializableExtra("forum")).getName());
	}
}
