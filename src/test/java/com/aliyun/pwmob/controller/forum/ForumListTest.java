/*
 * Tests the forum list screen, an ExpandableListView with four groups: a hot or favourites group
 * first, then the forum categories. It covers opening a forum in the normal mode and reloading
 * after a favourite change without duplicating groups. It also covers select mode, where a long
 * press offers a menu to favourite a forum and a tap returns that forum as the activity result.
 * Groups arrive asynchronously, so the group count is awaited before any row is read.
 */
package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Forum;
import unnamed.ForumApi;

@RunWith(RobolectricTestRunner.class)
public class ForumListTest extends AppTestSupport {

	@Test
	public void listsHotAndAllForumsAndOpensOne() {
		ForumListActivity a = Robolectric.buildActivity(ForumListActivity.class).setup().get();
		await(() -> a.adapter.getGroupCount() == 4);
		assertEquals("热门版块", a.adapter.getGroup(0).getName());
		assertEquals("综合讨论", a.adapter.getGroup(1).getName());
		assertEquals(2, a.adapter.getChildrenCount(1));
		// A row view built from the adapter, used both to read its title and as the view passed to
		// performItemClick.
		View row = a.adapter.getChildView(1, 0, false, null, a.forumList);
		assertEquals("灌水闲聊", ((TextView) row.findViewById(R.id.title)).getText().toString());

		// Child (1,0) is packed and then mapped to the flat position the list uses, which depends
		// on which groups are expanded.
		a.forumList.performItemClick(row, a.forumList.getFlatListPosition(
				ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ThreadListIndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((Forum) next.getSerializableExtra("forum")).getFid());

		// a favourite changed there (result 101) loads the groups again, not once more beside them
		PausedExecutorService worker = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(worker);
		// The reload runs on the paused worker and idle() delivers it; a count of 4 rather than 8
		// shows that the old groups were replaced.
		a.onActivityResult(0, 101, null);
		worker.runAll();
		idle();
		assertEquals(4, a.adapter.getGroupCount());
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	@Test
	public void selectModeFavouritesByLongPressAndLoginSwapsInTheFavouritesGroup() throws Exception {
		// A normal-mode list that is opened first and kept running, so the later broadcast can be
		// seen to rebuild it.
		ForumListActivity plain = Robolectric.buildActivity(ForumListActivity.class).setup().get();
		await(() -> plain.adapter.getGroupCount() == 4);
		assertEquals("热门版块", plain.adapter.getGroup(0).getName());

		login("fan");
		ForumListActivity a = start(ForumListActivity.class, new Intent().putExtra("selectForum", true));
		await(() -> a.adapter.getGroupCount() == 4);
		a.forumList.setSelectedGroup(3); // scrolled to: a group expands when it is drawn
		await(() -> a.forumList.isGroupExpanded(3));
		// Flat position of group 3's first child, which is valid only once that group is expanded.
		int pos = a.forumList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0));
		Forum forum = (Forum) a.forumList.getItemAtPosition(pos);
		assertEquals("意见建议", forum.getName());
		// consumed, so no item click follows to pick the forum behind the menu
		assertTrue(a.forumList.getOnItemLongClickListener().onItemLongClick(a.forumList, null, pos, 0));
		// Item 1 of the long-press menu favourites the forum, as the toast and both flags below
		// confirm.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(forum.isFavorite());
		// The forum is also marked as a favourite when ForumApi looks it up, not only in the local
		// object.
		assertTrue(ForumApi.getForum(forum.getFid()).isFavorite());

		a.forumList.performItemClick(null, pos, 0);
		// In select mode a tap finishes the activity and returns the forum in the result Intent
		// instead of opening it.
		assertTrue(a.isFinishing());
		assertEquals(forum.getFid(), ((Forum) shadowOf(a).getResultIntent().getSerializableExtra("forum")).getFid());

		a.sendBroadcast(new Intent("1"));
		// After the broadcast, the plain list's first group becomes the favourites group, holding
		// the forum just favourited.
		await(() -> plain.adapter.getGroupCount() == 4 && "收藏版块".equals(plain.adapter.getGroup(0).getName()));
		assertEquals("意见建议", plain.adapter.getChild(0, 0).getName());
	}
}
