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

/** The app's API layer (ApiClient, ForumApi) against the stand-in server, in-process. */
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
	}
}
