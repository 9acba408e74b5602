/*
 * Calls `ForumApi`, `HttpRequest` and the thumbnail cache directly against the test server,
 * without going through screens. The tests cover typed error delivery, a multipart picture upload
 * read back byte for byte, image delivery to several waiting views, and the feedback id used when
 * no device id is present. `AppConfig.key` is a shared static, so it is restored in a finally
 * block.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.more.FeedBackActivity;
import com.aliyun.pwmob.www_360qh_com.R;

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
		// With the server-side session gone, the API call must throw SessionExpiredException and
		// not return data.
		server.expireSessions();
		try {
			ForumApi.getFavoriteForums();
			fail();
		} catch (SessionExpiredException expected) {
		}
		String key = AppConfig.key;
		// A wrong signing key makes the server reject the request; the message reaches the caller
		// as a ToastException.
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
		// A 40×30 JPEG whose exact bytes are compared after the round trip.
		File file = jpeg("photo.jpg", 40, 30);
		byte[] jpeg = Files.readAllBytes(file.toPath());
		HashMap<String, FileBody> files = new HashMap<String, FileBody>();
		files.put("pic1", new FileBody(file, "image/jpeg"));

		// The subject carries spaces and symbols to check they survive form encoding unchanged.
		int tid = ForumApi.sendThread(5, "", "晚霞 照片 *+~", files);
		assertTrue(tid > 0);
		ThreadInfo thread = ForumApi.getThread(tid);
		assertEquals("晚霞 照片 *+~", thread.getSubject());
		assertTrue(thread.getContent().contains("<img source="));
		List imgs = ForumApi.getThreadImgs(tid);
		assertEquals(1, imgs.size());
		// The big image url must serve the uploaded file unchanged: same length, same bytes.
		HttpResult image = HttpRequest.create(((ImageItem) imgs.get(0)).bigUrl).execute();
		assertEquals(jpeg.length, image.getContentLength());
		assertArrayEquals(jpeg, image.getContentStream().readAllBytes());
	}

	/** A view waiting for a picture, shown at half size. */
	static class HalfSize extends BitmapTask {
		/**
		 * The last bitmap and origin handed to `display`; the test polls `state`.
		 */
		Bitmap shown;
		ImageOrigin state;

		public Bitmap transform(Bitmap b) {
			// Halves each side, so the 64-pixel avatar is shown 32 pixels wide.
			return Bitmap.createScaledBitmap(b, b.getWidth() / 2, b.getHeight() / 2, false);
		}

		public void display(Object data, Bitmap b, ImageOrigin s) {
			shown = b;
			state = s;
		}
	}

	@Test
	public void eachWaitingViewGetsThePictureItselfAndAMissingFileFails() throws Exception {
		HalfSize a = new HalfSize(), b = new HalfSize(), gone = new HalfSize();
		String url = server.base() + "/img/avatar.png"; // 64 px
		AppState.getThumbCache().display(url, a);
		// Two requests for the same url; each waiting task must receive its own transformed
		// bitmap.
		AppState.getThumbCache().display(url, b);
		await(() -> a.state == ImageOrigin.backstage && b.state == ImageOrigin.backstage);
		assertEquals(32, a.shown.getWidth());
		assertEquals(32, b.shown.getWidth());

		// A path that does not exist must end with the error origin, not hang.
		AppState.getThumbCache().display(app.getCacheDir() + "/gone.jpg", gone);
		await(() -> gone.state == ImageOrigin.error);
	}

	@Test
	public void feedbackFromAPhoneWithoutIdSendsAnIdOfItsOwn() throws Exception {
		FeedBackActivity f = start(FeedBackActivity.class, new Intent());
		// A phone whose storage has no pwmob folder (yet).
		new File(Environment.getExternalStorageDirectory(), "pwmob").renameTo(new File(app.getCacheDir(), "moved"));
		((TextView) f.findViewById(R.id.et_post_content)).setText("很好用");
		f.findViewById(R.id.btn_post).performClick();
		await(f::isFinishing);
		// Without a device id the feedback ends with 36 characters of lowercase hex and dashes,
		// then " | " and the text.
		assertTrue(server.feedbacks().get(0).matches(".*[0-9a-f-]{36} \\| 很好用"));
	}
}
