/*
 * Tests reply-screen photo picking and gallery saving against the real activities. takePhoto and
 * pickPhoto start camera or album Intents and report back through ResultCallback. Each test acts
 * as the other app: it writes a JPEG with jpeg() and feeds a result through the shadow, then waits
 * with await because shrinking finishes off the main thread. The callback stores the path on
 * success and "failed" otherwise, so one array slot shows success, failure or no answer yet.
 */
package com.aliyun.pwmob.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.forum.GalleryActivity;
import com.aliyun.pwmob.controller.forum.ThreadReplyActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageItem;

/**
 * ImageActivity on a reply screen: camera and album photos come back shrunk; Back guards input.
 * The gallery saves only a picture it has.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartImageTest extends AppTestSupport {

	/**
	 * The system's media provider: a camera Intent with a file:// output is scanned into the media
	 * store before the camera app gets it (the platform does it for apps targeting SDK < 30).
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// Answers any call by wrapping the given path as a file Uri under EXTRA_STREAM, so the
			// camera Intent's output points at the very file the test later writes.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * A one-element array, so the lambda can write to it; null means no answer yet, which await
	 * polls for.
	 */
	final String[] handedBack = new String[1];
	/**
	 * ok true stores the path and ok false stores "failed", so a test can tell success, failure
	 * and silence apart.
	 */
	final ResultCallback callback = (path, ok) -> handedBack[0] = ok ? path : "failed";

	static ThreadReplyActivity replyScreen() {
		// Empty fastreplyContent means no unsent text, which is why Back on this screen asks
		// nothing.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ThreadReplyActivity.class)
				.putExtra("fastreplyContent", "").putExtra("tid", 1);
		return Robolectric.buildActivity(ThreadReplyActivity.class, in).setup().get();
	}

	static File cacheFile(String name) {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
	}

	static int longSide(String path) throws Exception {
		// ImageIO.read returns null for a file it cannot decode, so a broken output fails here
		// with an exception.
		BufferedImage image = ImageIO.read(new File(path));
		return Math.max(image.getWidth(), image.getHeight());
	}

	@Test
	public void cameraPhotoIsShrunkInPlaceAndHandedBack() throws Exception {
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		ThreadReplyActivity screen = replyScreen();
		String path = cacheFile("camera.jpg").getPath();
		screen.takePhoto(path, callback);
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is told to write straight to the requested path.
		assertEquals(Uri.fromFile(new File(path)), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		jpeg("camera.jpg", 3000, 2000); // what the camera app writes there
		// The result Intent is null, as with a camera that wrote to EXTRA_OUTPUT, so the app must
		// read the file at the path it chose.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		await(() -> handedBack[0] != null);
		assertEquals(path, handedBack[0]);
		// The 3000-pixel long side must come down to the current upload limit or below, in the
		// same file.
		assertTrue(longSide(path) <= AppState.getMaxImageSize());
	}

	@Test
	public void albumImageIsCopiedShrunkToThePath() throws Exception {
		ThreadReplyActivity screen = replyScreen();
		File picked = jpeg("album.jpg", 2400, 1600);
		String path = cacheFile("copy.jpg").getPath();
		screen.pickPhoto(path, callback);
		ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
		assertEquals("image/*", album.intent.getType());

		// The result carries a file Uri to the picked image, the way an album app answers.
		shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		await(() -> handedBack[0] != null);
		assertEquals(path, handedBack[0]);
		assertTrue(longSide(path) <= AppState.getMaxImageSize());
		// The source keeps its 2400 pixels: the shrunk copy goes to path and the album file is
		// left as it was.
		assertEquals(2400, longSide(picked.getPath()));

		// An album entry whose file is gone by then.
		handedBack[0] = null;
		// Replaying the same result after deleting the file leaves nothing to copy.
		picked.delete();
		shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		await(() -> handedBack[0] != null);
		assertEquals("failed", handedBack[0]);
		// A failed copy shows the bad-format toast as well as calling back with false.
		assertEquals("您插入的图片格式不正确!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryPictureNotYetLoadedIsNotReportedSaved() {
		// Mounted storage rules out the no-storage case, so the failure must come from the picture
		// not being loaded.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		items.add(new ImageItem(server.base() + "/img/9.jpg", null));
		GalleryActivity gallery = start(GalleryActivity.class, new Intent().putExtra("gridview_images", items));
		gallery.findViewById(R.id.toolRightBtn).performClick();
		// Only idle and no await, so a background load gets no time to finish before the save
		// result is checked.
		idle();
		assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeUnsentInputIsLost() throws Exception {
		ThreadReplyActivity empty = replyScreen();
		empty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on a screen with no text leaves without asking.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ThreadReplyActivity withText = start(ThreadReplyActivity.class, new Intent()
				.putExtra("fastreplyContent", "还没发出去的回复").putExtra("tid", 1));
		// true means the key was consumed: the screen stays open until the dialog is answered.
		assertTrue(withText.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("内容尚未发送，确定放弃吗?", shadowOf(ask).getMessage());
		assertFalse(withText.isFinishing());
		// The positive button confirms giving up the text, and the screen then finishes.
		click(ask, DialogInterface.BUTTON_POSITIVE);
		assertTrue(withText.isFinishing());
	}

	@Test
	public void cameraWithoutAPhotoHandsBackFailure() throws Exception {
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		ThreadReplyActivity screen = replyScreen();
		screen.takePhoto(cacheFile("none.jpg").getPath(), callback);
		// The camera app answers OK but wrote no photo.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		await(() -> handedBack[0] != null);
		// No file at the path means nothing to shrink, so the callback gets false even though the
		// camera answered OK.
		assertEquals("failed", handedBack[0]);
	}
}
