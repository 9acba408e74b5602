package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Forum;

@RunWith(RobolectricTestRunner.class)
public class ForumListTest extends ForumTestBase {

	@Test
	public void listsHotAndAllForumsAndOpensOne() {
		ForumListActivity a = Robolectric.buildActivity(ForumListActivity.class).setup().get();
		await(() -> a.adapter.getGroupCount() == 4);
		assertEquals("热门版块", a.adapter.getGroup(0).getName());
		assertEquals("综合讨论", a.adapter.getGroup(1).getName());
		assertEquals(2, a.adapter.getChildrenCount(1));
		View row = a.adapter.getChildView(1, 0, false, null, a.forumList);
		assertEquals("灌水闲聊", ((TextView) row.findViewById(R.id.title)).getText().toString());

		a.forumList.performItemClick(row, a.forumList.getFlatListPosition(
				android.widget.ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ThreadListIndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((Forum) next.getSerializableExtra("forum")).getFid());
	}
}
