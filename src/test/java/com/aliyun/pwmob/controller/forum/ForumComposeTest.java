/*
 * Tests composing in the forum area: the post hub, the topic list that seeds a new thread with a
 * topic, the compose screen's default forum, and a thread's image gallery. Data is created through
 * ForumApi as a logged-in user before the screens are built. Where timing matters, AsyncTask work
 * is parked on a PausedExecutorService so the background step can be told apart from its delivery
 * on the main thread. The executor override is reset to null afterwards so later tasks run
 * normally.
 */
package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.ForumApi;
import unnamed.RefreshAction;

@RunWith(RobolectricTestRunner.class)
public class ForumComposeTest extends AppTestSupport {

	@Test
	public void hubOpensTopicsAndATopicStartsAThreadInTheDefaultForum() throws Exception {
		login("me");
		// The content carries #问候#, which is the single topic the list later shows and passes on
		// as the topic extra.
		ForumApi.sendThread(2, "", "早上好 #问候#", null);
		PostActivity hub = Robolectric.buildActivity(PostActivity.class).setup().get();
		assertEquals(View.VISIBLE, hub.composeLayout.getVisibility());
		assertEquals("me", ((TextView) hub.findViewById(R.id.user_name)).getText().toString());
		hub.sendBroadcast(new Intent("1")); // a login while the hub is open, no login view made
		idle();
		assertEquals(View.VISIBLE, hub.composeLayout.getVisibility());
		hub.findViewById(R.id.btn_compose_topic).performClick();
		Intent topics = shadowOf(hub).getNextStartedActivity();
		assertEquals(TopicListActivity.class.getName(), topics.getComponent().getClassName());

		TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, topics).setup().get();
		await(() -> list.adapter.getCount() == 1);
		// Position 1 reaches the only topic, so the list view puts one row ahead of the adapter's
		// items.
		list.listView.performItemClick(null, 1, 0);
		Intent post = shadowOf(list).getNextStartedActivity();
		assertEquals("问候", post.getStringExtra("topic"));
		// a refresh's topics reach the adapter on the main thread, as the list is told of them
		ForumApi.sendThread(2, "", "晚安 #道别#", null);
		PausedExecutorService worker = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(worker);
		list.loadTopics(RefreshAction.pullrefresh);
		// runAll() runs only the background part; the adapter still holds 1 item until idle() runs
		// the posted result on the main looper, which brings it to 2.
		worker.runAll();
		assertEquals(1, list.adapter.getCount());
		idle();
		assertEquals(2, list.adapter.getCount());
		ShadowPausedAsyncTask.overrideExecutor(null);

		ThreadPostActivity compose = Robolectric.buildActivity(ThreadPostActivity.class, post).setup().get();
		// The topic extra is prefilled into the content wrapped as #topic#.
		assertEquals("#问候#", compose.contentEdit.getText().toString());
		// The default forum's name is filled in asynchronously, hence the wait.
		await(() -> "灌水闲聊".equals(compose.selectForumButton.getText().toString()));
	}

	@Test
	public void galleryPagesTheImagesOfAThread() throws Exception {
		login("me");
		// A small 8x6 JPEG, attached twice under pic1 and pic2 so the thread has exactly two
		// images.
		File file = jpeg("photo.jpg", 8, 6);
		HashMap<String, FileBody> files = new HashMap<String, FileBody>();
		files.put("pic1", new FileBody(file, "image/jpeg"));
		files.put("pic2", new FileBody(file, "image/jpeg"));
		int tid = ForumApi.sendThread(2, "", "两张图", files);
		PausedExecutorService worker = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(worker);
		// Started while the executor is paused, so the pictures cannot have loaded when the tap
		// arrives.
		GalleryActivity a = start(GalleryActivity.class, new Intent().putExtra("tid", tid));
		// a tap before the pictures have come puts the tool bar away
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart form a tap; the one-second idle then lets
		// any delayed tap handling run.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, a.toolLayout.getVisibility());
		worker.runAll();
		ShadowPausedAsyncTask.overrideExecutor(null);
		await(() -> a.pagerAdapter.getCount() == 2);
		// The title counts from 1: item 0 of 2 reads 1/2, and after setCurrentItem(1) it reads
		// 2/2.
		assertEquals("第 1/2 张", a.titleView.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.toolRightBtn).getVisibility());
		a.viewPager.setCurrentItem(1);
		assertEquals("第 2/2 张", a.titleView.getText().toString());
	}
}
