package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ForumApi;

@RunWith(RobolectricTestRunner.class)
public class ForumComposeTest extends AppTestSupport {

	@Test
	public void hubOpensTopicsAndATopicStartsAThreadInTheDefaultForum() throws Exception {
		login("me");
		ForumApi.sendThread(2, "", "早上好 #问候#", null);
		PostActivity hub = Robolectric.buildActivity(PostActivity.class).setup().get();
		assertEquals(View.VISIBLE, hub.composeLayout.getVisibility());
		assertEquals("me", ((TextView) hub.findViewById(R.id.user_name)).getText().toString());
		hub.findViewById(R.id.btn_compose_topic).performClick();
		Intent topics = shadowOf(hub).getNextStartedActivity();
		assertEquals(TopicListActivity.class.getName(), topics.getComponent().getClassName());

		TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, topics).setup().get();
		await(() -> list.adapter.getCount() == 1);
		list.listView.performItemClick(null, 1, 0);
		Intent post = shadowOf(list).getNextStartedActivity();
		assertEquals("问候", post.getStringExtra("topic"));

		ThreadPostActivity compose = Robolectric.buildActivity(ThreadPostActivity.class, post).setup().get();
		assertEquals("#问候#", compose.contentEdit.getText().toString());
		await(() -> "灌水闲聊".equals(compose.selectForumButton.getText().toString()));
	}

	@Test
	public void galleryPagesTheImagesOfAThread() throws Exception {
		login("me");
		File file = jpeg("photo.jpg", 8, 6);
		HashMap<String, FileBody> files = new HashMap<String, FileBody>();
		files.put("pic1", new FileBody(file, "image/jpeg"));
		files.put("pic2", new FileBody(file, "image/jpeg"));
		int tid = ForumApi.sendThread(2, "", "两张图", files);
		GalleryActivity a = start(GalleryActivity.class, new Intent().putExtra("tid", tid));
		await(() -> a.pagerAdapter.getCount() == 2);
		assertEquals("第 1/2 张", a.titleView.getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.toolRightBtn).getVisibility());
		a.viewPager.setCurrentItem(1);
		assertEquals("第 2/2 张", a.titleView.getText().toString());
	}
}
