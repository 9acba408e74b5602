package unnamed;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.PwmobApp;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ForumServer;

/**
 * The model rules the jobs rest on: forum groups carry their boards, lists and users survive the
 * offline cache, and a login is restored the way StartupTask reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	private final PwmobApp app = (PwmobApp) RuntimeEnvironment.getApplication();
	private ForumServer server;

	@Before
	public void startServer() throws Exception {
		server = new ForumServer(AppConfig.key);
		server.start(0);
		AppConfig.serverApi = server.apiUrl();
		ApiClient.clearCookies();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void forumGroupsCarryTheirBoardsFromChild() throws Exception {
		ArrayList<Forum> groups = ForumApi.getAllForums();
		assertEquals(3, groups.size());
		assertEquals("综合讨论", groups.get(0).getName());
		Forum board = groups.get(0).getChildren().get(1);
		assertEquals("新闻资讯", board.getName());
		assertEquals(board.getFid(), ForumApi.getForum(board.getFid()).getFid());
		assertNull(board.getChildren());
	}

	@Test
	public void threadListKeepsItemsAndTotalThroughTheCache() throws Exception {
		int uid = server.addUser("bob", "pw");
		for (int i = 0; i < 3; i++)
			server.addThread(uid, 2, "相机 " + i, "内容 " + i);
		OffsetArrayList<ThreadInfo> found = ForumApi.searchThreads("相机", 0);
		assertEquals(3, found.getOffset());
		CacheUtil.writeCache(found, "FocusThreadList");
		OffsetArrayList<ThreadInfo> cached = (OffsetArrayList<ThreadInfo>) CacheUtil.readCache("FocusThreadList");
		assertEquals(3, cached.getOffset());
		assertEquals(found.get(0).getThreadId(), cached.get(0).getThreadId());
		assertEquals("相机 2", cached.get(0).getSubject());
		assertEquals(uid, cached.get(0).getAuthorUid());
		assertNotNull(cached.get(0).getImage());
	}

	@Test
	public void loginIsRestoredFromPrefsAfterRestart() throws Exception {
		server.addUser("alice", "secret");
		User user = UserApi.login("alice", Md5Utils.md5Hex("secret"));
		user.setUserName("alice");
		ApiClient.saveCookies(app, user);
		CacheUtil.writeCache(user, "userinfo");

		// next start: StartupTask reads the user back under the saved login name
		ApiClient.clearCookies();
		assertTrue(ApiClient.loadCookies(app, "alice"));
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
		User restored = User.fromJson(new JSONObject(prefs.getString("nowUserInfo", "")).optJSONObject("alice"));
		assertEquals(user.getUserId(), restored.getUserId());
		assertEquals("alice", restored.getUserName());
		assertEquals(user.getAvatarUrl(), restored.getAvatarUrl());
		assertEquals(String.valueOf(user.getUserId()), restored.getUserKey());
		assertEquals(user.getUserId(), ((User) CacheUtil.readCache("userinfo")).getUserId());
		// the restored session still counts as logged in on the server
		AppState.imageLoader = restored;
		assertNotNull(ForumApi.getFavoriteForums());
	}
}
