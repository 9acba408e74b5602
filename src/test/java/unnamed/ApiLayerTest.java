package unnamed;

import static org.junit.Assert.*;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppTestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's API layer (ApiClient, ForumApi, CacheUtil) against the stand-in server, in-process. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest extends AppTestSupport {

	@Test
	public void errorsReachTheCaller() throws Exception {
		login("alice");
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
	public void multipartPictureComesBackAtItsImageUrl() throws Exception {
		login("carol");
		File file = jpeg("photo.jpg", 40, 30);
		byte[] jpeg = Files.readAllBytes(file.toPath());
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
		assertArrayEquals(jpeg, image.getContentStream().readAllBytes());

		List related = ForumApi.searchColorThreads("今天的晚霞");
		assertEquals(tid, ((ThreadInfo) related.get(0)).getThreadId());
	}

	@Test
	public void cacheGivesBackWholeListsAndNullOnAMiss() throws Exception {
		assertNull(CacheUtil.readCache("never written"));
		int uid = server.addUser("bob", "pw");
		for (int i = 0; i < 3; i++)
			server.addThread(uid, 2, "相机 " + i, "内容 " + i);
		OffsetArrayList<ThreadInfo> found = ForumApi.searchThreads("相机", 0);
		CacheUtil.writeCache(found, "a topic / with ? odd chars");
		OffsetArrayList<ThreadInfo> cached = (OffsetArrayList<ThreadInfo>) CacheUtil.readCache("a topic / with ? odd chars");
		assertEquals(3, cached.getOffset());
		assertEquals(found.get(0).getThreadId(), cached.get(0).getThreadId());
		assertEquals("相机 2", cached.get(0).getSubject());
		assertEquals(uid, cached.get(0).getAuthorUid());
		assertNotNull(cached.get(0).getImage());
	}
}
