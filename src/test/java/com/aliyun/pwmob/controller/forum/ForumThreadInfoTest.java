package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ForumApi;
import unnamed.Post;

@RunWith(RobolectricTestRunner.class)
public class ForumThreadInfoTest extends AppTestSupport {

	@Test
	public void showsThreadPagesRepliesAndQuickReplies() throws Exception {
		int author = server.addUser("author", "secret");
		int tid = server.addThread(author, 2, "周末爬山", "一起去吗");
		int other = server.addUser("other", "secret");
		for (int i = 1; i <= 12; i++)
			server.addPost(i % 4 == 0 ? author : other, tid, "回复" + i);
		login("me");
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ThreadInfoActivity.class).putExtra("tid", tid);
		ThreadInfoActivity a = Robolectric.buildActivity(ThreadInfoActivity.class, in).setup().get();
		ThreadInfoAdapter all = (ThreadInfoAdapter) a.adapters.get(0);
		await(() -> all.getCount() == 10);
		assertEquals("周末爬山", ((TextView) a.firstHeader.findViewById(R.id.txt_subject)).getText().toString());
		assertEquals("回复1", all.getItem(0).getContent());

		ThreadInfoListView list = (ThreadInfoListView) a.listViews.get(0);
		ListAdapter rows = list.getAdapter();
		rows.getView(rows.getCount() - 1, null, list).findViewById(R.id.view_pull_footer_content).performClick();
		await(() -> all.getCount() == 12);
		assertEquals("回复12", all.getItem(11).getContent());

		a.findViewById(R.id.tv_louzhu).performClick();
		ThreadInfoAdapter louzhu = (ThreadInfoAdapter) a.adapters.get(2);
		await(() -> louzhu.getCount() == 3);

		a.findViewById(R.id.tv_default).performClick();
		a.findViewById(R.id.btn_fast_reply_hint).performClick();
		a.replyInput.setText("我也去");
		a.findViewById(R.id.btn_fast_reply_send).performClick();
		await(() -> all.getCount() == 13);
		assertEquals(13, all.getItem(12).getFloorNumber());
		assertEquals(a.getString(R.string.reply_success), ShadowToast.getTextOfLatestToast());
		Post sent = ForumApi.getPostsByTid(tid, 2, 0, 10).get(2);
		assertEquals("我也去", sent.getContent());
	}
}
