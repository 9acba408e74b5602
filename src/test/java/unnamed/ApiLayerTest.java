package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.aliyun.pwmob.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ForumServer;

/** The app's API layer (ApiClient, ForumApi, UserApi) against the stand-in server, in-process. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
	ForumServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new ForumServer(AppConfig.key);
		server.start(0);
		AppConfig.serverApi = server.apiUrl();
		AppConfig.searchUrl = server.base() + "/cloud.php";
		ApiClient.clearCookies();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private User registerAndLogin(String name) throws Exception {
		assertTrue(UserApi.register(name, name + "@example.com", "secret"));
		return UserApi.login(name, Md5Utils.md5Hex("secret"));
	}

	private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	@Test
	public void loginSessionIsSavedAndRestoredAcrossRestart() throws Exception {
		User user = registerAndLogin("小明");
		assertTrue(user.getUserId() > 0);
		assertEquals("小明", user.getUserName());
		ApiClient.saveCookies(app, user);

		ApiClient.clearCookies(); // as after an app restart
		assertTrue(ApiClient.loadCookies(app, "小明"));
		assertTrue(ForumApi.addFavoriteForum(2));
		ArrayList<Forum> favs = ForumApi.getFavoriteForums();
		assertEquals(1, favs.size());
		assertEquals(2, favs.get(0).getFid());
		assertTrue(ForumApi.getForum(2).isFavorite());
	}

	@Test
	public void errorsReachTheCaller() throws Exception {
		registerAndLogin("alice");
		try {
			UserApi.register("alice", "a@example.com", "x");
			fail();
		} catch (ToastException e) {
			assertEquals("用户名已被注册", e.getErrorMessage());
		}
		try {
			UserApi.login("alice", Md5Utils.md5Hex("wrong"));
			fail();
		} catch (ToastException e) {
			assertEquals("用户名或密码错误", e.getErrorMessage());
		}
		server.expireSessions();
		try {
			ForumApi.getFavoriteForums();
			fail();
		} catch (SessionExpiredException expected) {
		}
		String key = AppConfig.key;
		AppConfig.key = "not-the-key";
		try {
			ForumApi.getAllForums();
			fail();
		} catch (ToastException e) {
			assertEquals("签名错误", e.getErrorMessage());
		} finally {
			AppConfig.key = key;
		}
	}

	@Test
	public void postsPageByLastPidUpToTheirCount() throws Exception {
		registerAndLogin("bob");
		int tid = ForumApi.sendThread(3, "", "第一帖\n正文", null);
		for (int i = 1; i <= 23; i++)
			ForumApi.replyToThread(tid, "回复 " + i);
		List<Post> all = new ArrayList<Post>();
		int page = 1, lastPid = 0, total;
		do {
			OffsetArrayList<Post> posts = ForumApi.getPostsByTid(tid, page++, lastPid, 10);
			total = posts.getOffset();
			all.addAll(posts);
			lastPid = posts.get(posts.size() - 1).getPostId();
		} while (all.size() < total && page < 10);
		assertEquals(23, total);
		assertEquals(23, all.size());
		for (int i = 0; i < 23; i++) {
			assertEquals(i + 1, all.get(i).getFloorNumber());
			assertEquals("回复 " + (i + 1), all.get(i).getContent());
		}
		assertEquals("第一帖", ForumApi.getThread(tid).getSubject());
	}

	@Test
	public void multipartPictureComesBackAtItsImageUrl() throws Exception {
		registerAndLogin("carol");
		byte[] jpeg = new byte[3000];
		for (int i = 0; i < jpeg.length; i++)
			jpeg[i] = (byte) (i * 31);
		jpeg[0] = (byte) 0xFF;
		jpeg[1] = (byte) 0xD8;
		File file = new File(app.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(jpeg);
		out.close();
		HashMap<String, FileBody> files = new HashMap<String, FileBody>();
		files.put("pic1", new FileBody(file, "image/jpeg"));

		int tid = ForumApi.sendThread(5, "", "晚霞 照片 *+~", files);
		assertTrue(tid > 0);
		ThreadInfo thread = ForumApi.getThread(tid);
		assertEquals("晚霞 照片 *+~", thread.getSubject());
		assertTrue(thread.getContent().contains("<img source="));
		List imgs = ForumApi.getThreadImgs(tid);
		assertEquals(1, imgs.size());
		HttpResult image = HttpRequest.create(((ImageItem) imgs.get(0)).bigUrl).execute();
		assertEquals(jpeg.length, image.getContentLength2());
		assertArrayEquals(jpeg, readAll(image.getContentStream()));

		List related = ForumApi.searchColorThreads("今天的晚霞");
		assertEquals(tid, ((ThreadInfo) related.get(0)).getThreadId());
	}
}
