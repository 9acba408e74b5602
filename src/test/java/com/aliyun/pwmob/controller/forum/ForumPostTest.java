/*
 * Drives the reply and new-thread screens end to end against `server` from AppTestSupport. Each
 * test seeds users, threads and posts, logs in, fills the screen's text field, taps the post
 * button and waits until the activity finishes. It then checks the activity's result (result code
 * and result-intent extras) and what the server stored, read back through ForumApi. The first two
 * tests attach an 8×6 JPEG through the "path" extra. The third builds its reply intent by tapping
 * through ThreadInfoActivity's popup, so the reply screen gets exactly the extras that screen
 * sends.
 */
package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.Forum;
import unnamed.ForumApi;
import unnamed.Post;

@RunWith(RobolectricTestRunner.class)
public class ForumPostTest extends AppTestSupport {

	@Test
	public void replyToAFloorWithAPicture() throws Exception {
		int other = server.addUser("other", "secret");
		int tid = server.addThread(other, 2, "晚霞", "好看");
		server.addPost(other, tid, "沙发");
		login("me");
		// The first post returned for the thread is the "沙发" reply added above, which is the floor
		// being answered.
		Post floor = ForumApi.getPostsByTid(tid, 1, 0, 10).get(0);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
				.putExtra("reply_info", floor).putExtra("path", jpeg("photo.jpg", 8, 6).getPath());
		ThreadReplyActivity a = Robolectric.buildActivity(ThreadReplyActivity.class, in).setup().get();
		assertEquals("回复1楼", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
		((EditText) a.findViewById(R.id.et_post_content)).setText("同意楼上");
		a.findViewById(R.id.btn_post).performClick();
		// The result code and result intent are read only after the screen has finished, which is
		// the sign that the send has completed.
		await(a::isFinishing);

		ShadowActivity shadow = shadowOf(a);
		assertEquals(15, shadow.getResultCode());
		Post sent = (Post) shadow.getResultIntent().getSerializableExtra("successReplyInfo");
		assertTrue(sent.getReplyName().contains("1楼"));
		// The body is the typed text, then "<br>", then an img tag, so the attached picture is
		// embedded in the post's content.
		assertTrue(sent.getContent().startsWith("同意楼上<br><img"));
		// a tap on the picture in the reply opens the gallery of that floor (post id, floor), as ThreadInfoView sends it
		assertEquals(1, ForumApi.getUserImgs(sent.getPostId(), sent.getFloorNumber()).size());
	}

	@Test
	public void newThreadWithAPictureOpensTheThread() throws Exception {
		login("me");
		Forum forum = ForumApi.getForum(3);
		ThreadPostActivity a = start(ThreadPostActivity.class, new Intent()
				.putExtra("forum", forum).putExtra("path", jpeg("photo.jpg", 8, 6).getPath()));
		// One picture passed through "path" gives photoAdapter a count of 2, which this test pins.
		assertEquals(2, a.photoAdapter.getCount());
		a.contentEdit.setText("第一帖");
		a.findViewById(R.id.btn_post).performClick();
		await(a::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// A successful post both sets RESULT_OK and starts ThreadInfoActivity with the new
		// thread's id in "tid".
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ThreadInfoActivity.class.getName(), open.getComponent().getClassName());
		int tid = open.getIntExtra("tid", 0);
		assertEquals("第一帖", ForumApi.getThread(tid).getSubject());
		// The new thread is first in forum 3's listing, so the listing puts the newest thread
		// first.
		assertEquals(tid, ForumApi.getThreadsByFid(3, 0).get(0).getThreadId());
		assertEquals(1, ForumApi.getThreadImgs(tid).size());
	}

	@Test
	public void replyToTheOpeningPostIsAThreadReply() throws Exception {
		int other = server.addUser("other", "secret");
		int tid = server.addThread(other, 2, "晚霞", "好看");
		login("me");
		ThreadInfoActivity info = start(ThreadInfoActivity.class, new Intent().putExtra("tid", tid));
		// Waits until the header shows the opening post's text, which means the thread has loaded;
		// tapping earlier would act on an empty header.
		await(() -> "好看".equals(((android.widget.TextView) info.firstHeader.findViewById(R.id.txt_content)).getText().toString()));
		info.firstThreadItem.performClick();
		info.popupView.findViewById(R.id.pop_reply).performClick();
		// The intent ThreadInfoActivity started for result is reused, so the reply screen sees
		// what the popup really put in it.
		Intent replyIntent = shadowOf(info).getNextStartedActivityForResult().intent;

		ThreadReplyActivity a = Robolectric.buildActivity(ThreadReplyActivity.class, replyIntent).setup().get();
		assertEquals("回复楼主", ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString());
		((EditText) a.findViewById(R.id.et_post_content)).setText("真美");
		a.findViewById(R.id.btn_post).performClick();
		await(a::isFinishing);
		// Hands the reply screen's result intent back to the info screen with code 15, as the
		// system would; the info screen then appends the new post to its first adapter.
		shadowOf(info).receiveResult(replyIntent, 15, shadowOf(a).getResultIntent());
		ThreadInfoAdapter all = (ThreadInfoAdapter) info.adapters.get(0);
		assertEquals("真美", all.getItem(all.getCount() - 1).getContent());
		// A reply to the opening post is stored with an empty reply name, unlike the floor reply
		// in the first test, whose name contains "1楼".
		assertEquals("", ForumApi.getPostsByTid(tid, 1, 0, 10).get(0).getReplyName());
	}
}
