/*
 * Exercises the profile, follow-list, reply-list and avatar screens against users and threads
 * created in the test server. Each screen is started with a "uid" or "user" extra that decides
 * whose data it shows; with neither, it shows the logged-in user. The tests await adapter counts
 * or toasts, because loading runs off the main thread. `threadOpened` pulls the thread id out of
 * the next launched intent. Following also sets the static
 * `LatestThreadActivity.followNeedsRefresh`, so the test clears it before clicking.
 */
package com.aliyun.pwmob.controller.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;
import com.aliyun.pwmob.controller.index.LatestThreadActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.RefreshAction;
import unnamed.ThreadInfo;
import unnamed.User;
import unnamed.UserApi;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends AppTestSupport {

	/**
	 * Reads a TextView's current text by id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fails unless the next launch is the thread screen, then returns the id of the serialized
	 * ThreadInfo passed as "threadinfo".
	 */
	private static int threadOpened(Activity a) {
		Intent i = nextStarted(a);
		assertEquals(ThreadInfoActivity.class.getName(), i.getComponent().getClassName());
		return ((ThreadInfo) i.getSerializableExtra("threadinfo")).getThreadId();
	}

	@Test
	public void otherUsersProfileShowsDataFollowsAndOpensThreads() throws Exception {
		login("me");
		int bob = server.addUser("bob", "pw");
		int tid = server.addThread(bob, 2, "bob的帖子", "你好");
		// A "uid" other than the logged-in user's makes this a read-only profile, where the face
		// button reads as "send message".
		UserInfoActivity a = start(UserInfoActivity.class, new Intent().putExtra("uid", bob));
		await(() -> a.adapter.getCount() == 1);
		assertEquals("个人资料", text(a, R.id.user_title));
		assertEquals("bob", text(a, R.id.account));
		assertEquals("1", text(a, R.id.user_post_num));
		assertEquals("发消息", text(a, R.id.update_face));

		// Cleared first so the assertion below proves that the follow itself set the flag.
		LatestThreadActivity.followNeedsRefresh = false;
		a.findViewById(R.id.btn_follow).performClick();
		await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(UserApi.getUser(bob).isFollowing());
		assertTrue(LatestThreadActivity.followNeedsRefresh);
		// After a pull-refresh reads the follow anew, the box unfollows.
		User followed = a.user;
		a.loadList(RefreshAction.pullrefresh);
		// Compares references: the refresh must replace the User object so the follow box reads
		// the new following state.
		await(() -> a.user != followed);
		a.findViewById(R.id.btn_follow).performClick();
		await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserApi.getUser(bob).isFollowing());

		// The thread row sits right after the list's header views.
		a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
		assertEquals(tid, threadOpened(a));
	}

	@Test
	public void fansAndFollowListsShowRowsOrTheirEmptyText() throws Exception {
		User me = login("me");
		int bob = server.addUser("bob", "pw");
		UserApi.followUser(bob);
		User bobUser = UserApi.getUser(bob);
		// The fans list must reset this counter to 0 when it opens.
		AppState.unreadCounts[3] = 2;

		// The "fans" extra selects bob's followers, who are only "me" after the follow above.
		FollowListActivity fans = start(FollowListActivity.class, new Intent().putExtra("user", bobUser).putExtra("fans", "fans"));
		await(() -> fans.adapter.getCount() == 1);
		assertEquals("粉丝", text(fans, R.id.myfollow_title));
		assertEquals(me.getUserId(), fans.adapter.items.get(0).getUserId());
		assertEquals(0, AppState.unreadCounts[3]);
		// Tapping a fan opens that user's profile with their id as "uid".
		fans.listView.performItemClick(null, 1, 0);
		assertEquals(me.getUserId(), nextStarted(fans).getIntExtra("uid", 0));

		// Bob follows nobody, so the "follow" list must show its empty text; that text is searched
		// in the whole window because where it is drawn is not fixed.
		FollowListActivity follows = start(FollowListActivity.class, new Intent().putExtra("user", bobUser).putExtra("follow", "follow"));
		String empty = follows.getString(R.string.nodata_ta_no_follows);
		await(() -> {
			ArrayList<android.view.View> found = new ArrayList<>();
			follows.getWindow().getDecorView().findViewsWithText(found, empty, android.view.View.FIND_VIEWS_WITH_TEXT);
			return !found.isEmpty();
		});
	}

	@Test
	public void replyListShowsTheUsersRepliesAndOpensTheirThread() throws Exception {
		int bob = server.addUser("bob", "pw");
		int tid = server.addThread(bob, 2, "主题", "内容");
		// One reply by bob on his own thread, so the reply list holds one row that leads back to
		// the thread.
		server.addPost(bob, tid, "回复一");
		ReplyListActivity r = start(ReplyListActivity.class, new Intent().putExtra("uid", bob));
		await(() -> r.adapter.getCount() == 1);
		r.listView.performItemClick(null, r.listView.getHeaderViewsCount(), 0);
		assertEquals(tid, threadOpened(r));
	}

	@Test
	public void ownProfileChangesTheAvatarFromTheAlbum() throws Exception {
		User me = login("me");
		// With no "uid" the screen shows the logged-in user's own account.
		UserInfoActivity a = start(UserInfoActivity.class, new Intent());
		await(() -> a.user != null);
		assertEquals("我的帐号", text(a, R.id.user_title));
		a.findViewById(R.id.update_face).performClick();
		// Item 1 of the face dialog picks from the album, which starts a GET_CONTENT request with
		// code 101 asking for an 80-pixel crop.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(101, album.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
		assertEquals(80, album.intent.getIntExtra("outputX", 0));

		// The album app answers with the cropped bitmap.
		Bitmap cropped = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		// Returns the cropped bitmap under "data", the extra the screen reads back on a result
		// with request code 101.
		shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		await(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the upload, the user's avatar URL no longer ends with the default image path.
		assertFalse(UserApi.getUser(me.getUserId()).getAvatarUrl().endsWith("/img/avatar.png"));
	}
}
