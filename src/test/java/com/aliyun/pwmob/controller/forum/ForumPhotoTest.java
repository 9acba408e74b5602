/*
 * Tests photo handling while composing a reply, and how the thread screen handles a missing
 * thread. A reply started with a path shows that photo plus one more cell in its grid. Previewing
 * the photo in ImageLargeActivity and confirming the delete returns a result that leaves only the
 * cell holding an empty path.
 */
package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumPhotoTest extends AppTestSupport {

	@Test
	public void previewOfAnAddedPhotoDeletesItFromTheGrid() throws Exception {
		ThreadReplyActivity reply = start(ThreadReplyActivity.class, new Intent()
				.putExtra("fastreplyContent", "").putExtra("tid", 1).putExtra("path", jpeg("photo.jpg", 8, 6).getPath()));
		// The added photo plus one more cell, which the final assertion shows holds an empty
		// string.
		assertEquals(2, reply.photoAdapter.getCount());
		reply.photoGrid.performItemClick(null, 0, 0);
		Intent preview = shadowOf(reply).getNextStartedActivityForResult().intent;

		ImageLargeActivity large = Robolectric.buildActivity(ImageLargeActivity.class, preview).setup().get();
		large.findViewById(R.id.btn_right).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(large::isFinishing);
		// The preview's result Intent is fed back by hand, because the two activities were built
		// separately and nothing routes the result between them.
		shadowOf(reply).receiveResult(preview, Activity.RESULT_OK, shadowOf(large).getResultIntent());
		assertEquals(1, reply.photoAdapter.getCount());
		assertEquals("", reply.photoAdapter.getItem(0));
	}

	@Test
	public void threadScreenWithoutAThreadSaysSoAndCloses() {
		// Built with no extras, so there is no thread to show; the screen finishes at once with an
		// error toast.
		ThreadInfoActivity a = Robolectric.buildActivity(ThreadInfoActivity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals("帖子详情获取失败", ShadowToast.getTextOfLatestToast());
	}
}
