/*
 * Tests the home screen's pages and two screens reached from them. setUp logs in and posts two
 * threads to forum 3: a plain one tagged #问候# and a picture one tagged #摄影# that gets a reply.
 * Those tags feed the topic page. IndexActivity.pages is read by index (focus, latest threads,
 * latest images, topics), and each page is shown through viewPager so it loads. Other tests cover
 * the latest-thread tab switcher, a failed image load, fast-reply validation on the reply list,
 * and posting to a topic when logged out.
 */
package com.aliyun.pwmob.controller.index;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.forum.ThreadPostActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ForumApi;

/** The home tab's pages, thread replies and topic threads, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest extends AppTestSupport {
	/**
	 * Thread ids created in setUp, used as the expected values.
	 */
	int photoTid, plainTid;

	@Before
	public void setUp() throws Exception {
		login("alice");
		HashMap<String, FileBody> files = new HashMap<String, FileBody>();
		files.put("pic1", new FileBody(jpeg("sky.jpg", 8, 8), "image/jpeg"));
		plainTid = ForumApi.sendThread(3, "", "早上好 #问候#", null);
		// The picture thread is posted last, so it is the newest; it alone has a picture and a
		// reply.
		photoTid = ForumApi.sendThread(3, "", "晚霞 #摄影#", files);
		ForumApi.replyToThread(photoTid, "真美");
	}

	@Test
	public void homePagesLoadFocusLatestThreadsImagesAndTopics() throws Exception {
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		final FocusActivity focus = (FocusActivity) index.pages[0];
		// Waits for both the list and topThread, since the header's title comes from topThread.
		await(() -> focus.adapter.getCount() == 1 && focus.topThread != null);
		assertEquals("晚霞 #摄影#", focus.adapter.getItem(0).getSubject());
		assertEquals("晚霞 #摄影#", ((TextView) focus.headerView.findViewById(R.id.focus_top_title)).getText().toString());
		focus.headerView.performClick();
		assertEquals(photoTid, ((unnamed.ThreadInfo) shadowOf(index).getNextStartedActivity()
				.getSerializableExtra("threadinfo")).getThreadId());

		index.viewPager.setCurrentItem(1);
		final LatestThreadActivity latest = (LatestThreadActivity) index.pages[1];
		await(() -> latest.adapter.getCount() == 2);
		assertEquals(photoTid, latest.adapter.getItem(0).getThreadId());

		index.viewPager.setCurrentItem(2);
		final LatestImageActivity images = (LatestImageActivity) index.pages[2];
		await(() -> images.adapter.getCount() == 1);
		assertEquals(photoTid, images.adapter.getItem(0).getThreadId());

		index.viewPager.setCurrentItem(3);
		final TopicActivity topics = (TopicActivity) index.pages[3];
		await(() -> topics.contentLayout.getChildCount() > 0);
		int tags = 0;
		for (int i = 0; i < topics.contentLayout.getChildCount(); i++)
			tags += ((LinearLayout) topics.contentLayout.getChildAt(i)).getChildCount();
		// One tag per subject gives 2 tag views in total, spread over rows that are LinearLayouts
		// of tag views.
		assertEquals(2, tags);
		((LinearLayout) topics.contentLayout.getChildAt(0)).getChildAt(0).performClick();
		Intent open = shadowOf(topics).getNextStartedActivity();
		assertEquals(TopicThreadListActivity.class.getName(), open.getComponent().getClassName());
		// Either tag may come first, so both are accepted.
		assertTrue(open.getStringExtra("topic").matches("摄影|问候"));
	}

	@Test
	public void latestFavouriteTabAsksForLoginWhenLoggedOut() throws Exception {
		// Clears the logged-in flag directly after setUp's login; the list still loads the two
		// threads.
		AppState.loggedIn = false;
		final LatestThreadActivity latest = Robolectric.buildActivity(LatestThreadActivity.class).setup().get();
		await(() -> latest.adapter.getCount() == 2);
		((android.widget.RadioButton) latest.menuPopup.getContentView().findViewById(R.id.radioBtn_latest_favor)).setChecked(true);
		// Checking the favourites radio while logged out shows loginView in place of the list and
		// sets tabIndex to 1.
		assertEquals(View.VISIBLE, latest.loginView.getVisibility());
		assertEquals(View.GONE, latest.listView.getVisibility());
		assertEquals(1, latest.tabIndex);
	}

	@Test
	public void latestTabSwitchedBackAfterTwoPagesStillLoadsMore() throws Exception {
		// These 40 threads plus setUp's 2 make 42: two full pages of 20 and a third page of 2.
		for (int i = 0; i < 40; i++)
			server.addThread(AppState.currentUser.getUserId(), 3, "帖" + i, "内容");
		final LatestThreadActivity latest = Robolectric.buildActivity(LatestThreadActivity.class).setup().get();
		await(() -> latest.adapter.getCount() == 20);
		footer(latest).performClick();
		await(() -> latest.adapter.getCount() == 40);
		View menu = latest.menuPopup.getContentView();
		((android.widget.RadioButton) menu.findViewById(R.id.radioBtn_latest_favor)).setChecked(true);
		// The favourites tab shows tipView once its load is done; waiting makes sure that request
		// has finished before switching back.
		await(() -> latest.tipView.getVisibility() == View.VISIBLE);
		((android.widget.RadioButton) menu.findViewById(R.id.radioBtn_latest_all)).setChecked(true);
		// Switching back keeps the 40 loaded rows and the footer; the next tap must fetch page 3,
		// bringing the count to 42 instead of restarting.
		assertEquals(40, latest.adapter.getCount());
		assertEquals(View.VISIBLE, footer(latest).getVisibility());
		footer(latest).performClick();
		await(() -> latest.adapter.getCount() == 42);
	}

	static View footer(LatestThreadActivity latest) {
		// The last row of the list's adapter is the load-more footer, built fresh here and used
		// only for its click handler and visibility.
		android.widget.ListAdapter rows = latest.listView.getAdapter();
		return rows.getView(rows.getCount() - 1, null, latest.listView).findViewById(R.id.view_pull_footer_content);
	}

	@Test
	public void failedImageLoadStillEndsItsProgress() throws Exception {
		// With the server stopped, the image list's load fails, yet the ProgressDialog shown on
		// start must still be dismissed.
		server.stop();
		Robolectric.buildActivity(LatestImageActivity.class).setup();
		final android.app.Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof android.app.ProgressDialog);
		await(() -> !progress.isShowing());
	}

	@Test
	public void threadRepliesLoadAndFastReplyIsChecked() throws Exception {
		Intent intent = new Intent(app, ThreadReplyListActivity.class).putExtra("tid", photoTid);
		final ThreadReplyListActivity replies = Robolectric.buildActivity(ThreadReplyListActivity.class, intent).setup().get();
		await(() -> replies.adapter.getCount() == 1);
		assertEquals("真美", replies.adapter.getItem(0).getContent());

		replies.findViewById(R.id.btn_fast_reply).performClick();
		assertEquals(View.VISIBLE, replies.inputLayout.getVisibility());
		EditText input = (EditText) replies.findViewById(R.id.et_thread_reply);
		input.setText("好");
		replies.findViewById(R.id.btn_thread_reply).performClick();
		// A one-character reply is rejected with an alert before any request, and the list stays
		// at 1.
		assertEquals("回复内容不能少于3个字节", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		input.setText("好看的照片");
		replies.findViewById(R.id.btn_thread_reply).performClick();
		await(() -> replies.adapter.getCount() == 2);
		// The accepted reply is appended as floor 2 after "真美", and the input area is hidden
		// again.
		assertEquals(2, replies.adapter.getItem(1).getFloorNumber());
		assertEquals(View.GONE, replies.inputLayout.getVisibility());
		// The server now reports an offset of 2 for the thread's posts, one for each reply.
		assertEquals(2, ForumApi.getPostsByTid(photoTid, 1, 0, 20).getOffset());
	}

	@Test
	public void topicThreadsLoadAndPostGoesThroughLoginWhenLoggedOut() throws Exception {
		Intent intent = new Intent(app, TopicThreadListActivity.class).putExtra("topic", "问候");
		final TopicThreadListActivity list = Robolectric.buildActivity(TopicThreadListActivity.class, intent).setup().get();
		await(() -> list.adapter.getCount() == 1);
		assertEquals(plainTid, ((unnamed.ThreadInfo) list.adapter.getItem(0)).getThreadId());
		// The click starts the thread screen for result with the ThreadInfo in "threadinfo".
		list.listView.performItemClick(null, 1, 0);
		assertNotNull(shadowOf(list).getNextStartedActivityForResult().intent.getSerializableExtra("threadinfo"));

		AppState.loggedIn = false;
		list.findViewById(R.id.toolRightBtn).performClick();
		// While logged out, the post button starts nothing and shows a login prompt instead.
		assertNull(shadowOf(list).getNextStartedActivityForResult());
		click(ShadowAlertDialog.getLatestAlertDialog(), android.content.DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult login = shadowOf(list).getNextStartedActivityForResult();
		// The list asks for login with request code 13; feeding RESULT_OK back makes it go on to
		// ThreadPostActivity with the topic in "topic".
		assertEquals(13, login.requestCode);
		shadowOf(list).receiveResult(login.intent, Activity.RESULT_OK, null);
		Intent post = shadowOf(list).getNextStartedActivity();
		assertEquals(ThreadPostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("问候", post.getStringExtra("topic"));
	}
}
