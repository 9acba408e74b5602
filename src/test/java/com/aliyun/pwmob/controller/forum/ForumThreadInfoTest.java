/*
 * Tests the thread detail screen. It covers paging through replies, the filter behind tv_louzhu,
 * quick reply, pinch-to-zoom of the text, and a seven-picture post whose span opens a grid and
 * then a gallery. Each test seeds the server, starts ThreadInfoActivity with a "tid" extra and
 * waits on adapter counts or view contents, because loading finishes later than the start call.
 * Lists are read by index from the activity's `adapters` and `listViews`: index 0 is the full post
 * list, and index 2 fills after tapping tv_louzhu. fingers builds the synthetic multi-touch events
 * that the pinch check feeds straight into the list's touch listener.
 */
package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.view.ViewMoreSpan;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.util.HashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ForumApi;
import unnamed.Post;

@RunWith(RobolectricTestRunner.class)
public class ForumThreadInfoTest extends AppTestSupport {

	@Test
	public void showsThreadPagesRepliesAndQuickReplies() throws Exception {
		int author = server.addUser("author", "secret");
		int tid = server.addThread(author, 2, "周末爬山", "一起去吗");
		int other = server.addUser("other", "secret");
		for (int i = 1; i <= 12; i++)
			server.addPost(i % 4 == 0 ? author : other, tid, "回复" + i);
		login("me");
		ThreadInfoActivity a = start(ThreadInfoActivity.class, new Intent().putExtra("tid", tid));
		ThreadInfoAdapter all = (ThreadInfoAdapter) a.adapters.get(0);
		// The first page shows 10 of the 12 replies.
		await(() -> all.getCount() == 10);
		assertEquals("周末爬山", ((TextView) a.firstHeader.findViewById(R.id.txt_subject)).getText().toString());
		assertEquals("回复1", all.getItem(0).getContent());

		ThreadInfoListView list = (ThreadInfoListView) a.listViews.get(0);
		ListAdapter rows = list.getAdapter();
		// The last row of the list's adapter is the load-more footer; tapping its content view
		// fetches the remaining 2 replies.
		rows.getView(rows.getCount() - 1, null, list).findViewById(R.id.view_pull_footer_content).performClick();
		await(() -> all.getCount() == 12);
		assertEquals("回复12", all.getItem(11).getContent());

		a.findViewById(R.id.tv_louzhu).performClick();
		ThreadInfoAdapter louzhu = (ThreadInfoAdapter) a.adapters.get(2);
		await(() -> louzhu.getCount() == 3);

		a.findViewById(R.id.tv_default).performClick();
		a.findViewById(R.id.btn_fast_reply_hint).performClick();
		a.replyInput.setText("我也去");
		a.findViewById(R.id.btn_fast_reply_send).performClick();
		await(() -> all.getCount() == 13);
		// The quick reply follows the 12 existing replies, so it becomes floor 13.
		assertEquals(13, all.getItem(12).getFloorNumber());
		assertEquals(a.getString(R.string.reply_success), ShadowToast.getTextOfLatestToast());
		// With 10 posts per page, page 2 holds floors 11, 12 and 13, so index 2 is the quick
		// reply.
		Post sent = ForumApi.getPostsByTid(tid, 2, 0, 10).get(2);
		assertEquals("我也去", sent.getContent());

		// two fingers, the second right of and below the first, spread apart: the text grows
		View.OnTouchListener pinch = shadowOf(list).getOnTouchListener();
		pinch.onTouch(list, fingers(MotionEvent.ACTION_DOWN, 0));
		// The action packs ACTION_POINTER_DOWN with pointer index 1 in the index bits; the second
		// finger starts 50 px from the first. The move then doubles the spread to 100 px, which
		// raises fontSizeIndex to 2 and shows a toast.
		pinch.onTouch(list, fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
		pinch.onTouch(list, fingers(MotionEvent.ACTION_MOVE, 100));
		assertEquals(2, AppState.fontSizeIndex);
		assertEquals("大号字体", ShadowToast.getTextOfLatestToast());
	}

	/** One finger at (100, 100), or two with the second d pixels away, right of and below it. */
	private static MotionEvent fingers(int action, float d) {
		// d == 0 gives a single pointer, which is how the initial ACTION_DOWN is built.
		int count = d == 0 ? 1 : 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			// The offsets are 0.6·d and 0.8·d, a 3-4-5 triangle, so the second finger is exactly d
			// pixels away; for d = 50 it sits at (130, 140).
			at[i].x = 100 + i * d * 0.6f;
			at[i].y = 100 + i * d * 0.8f;
		}
		// Down time and event time are 0. The trailing arguments are metaState 0, buttonState 0, x
		// and y precision 1, and device, edge flags, source and flags all 0.
		return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void sevenPicturesFormTheGridWhoseCellOpensTheGallery() throws Exception {
		login("me");
		File file = jpeg("photo.jpg", 8, 6);
		HashMap<String, FileBody> files = new HashMap<String, FileBody>();
		for (int i = 1; i <= 7; i++)
			files.put("pic" + i, new FileBody(file, "image/jpeg"));
		// The seven files are keyed pic1 to pic7 and sent directly through ForumApi into forum 2,
		// skipping the posting screen.
		int tid = ForumApi.sendThread(2, "", "七张图", files);
		ThreadInfoActivity a = start(ThreadInfoActivity.class, new Intent().putExtra("tid", tid));
		TextView content = (TextView) a.firstHeader.findViewById(R.id.txt_content);
		// Waits until the content is Spanned and carries exactly one ViewMoreSpan; clicking that
		// span is how this test reaches the grid.
		await(() -> content.getText() instanceof Spanned
				&& ((Spanned) content.getText()).getSpans(0, content.length(), ViewMoreSpan.class).length == 1);
		((Spanned) content.getText()).getSpans(0, content.length(), ViewMoreSpan.class)[0].onClick(content);

		Intent grid = nextStarted(a);
		assertEquals(GridImageActivity.class.getName(), grid.getComponent().getClassName());
		GridImageActivity g = Robolectric.buildActivity(GridImageActivity.class, grid).setup().get();
		assertEquals(7, g.gridAdapter.getCount());
		// a cell handed back by the grid for another picture shows that picture
		GridView cells = (GridView) g.findViewById(R.id.image_gridview);
		ImageView cell = (ImageView) g.gridAdapter.getView(0, null, cells);
		await(() -> cell.getDrawable() != null);
		Bitmap first = ((BitmapDrawable) cell.getDrawable()).getBitmap();
		// The same ImageView is passed back as convertView for position 1, so the recycled cell
		// must replace its bitmap; waiting for a different Bitmap instance checks that the first
		// picture is not kept.
		g.gridAdapter.getView(1, cell, cells);
		await(() -> ((BitmapDrawable) cell.getDrawable()).getBitmap() != first);
		((GridView) g.findViewById(R.id.image_gridview)).performItemClick(null, 2, 0);
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted(g)).setup().get();
		assertEquals("第 3/7 张", gallery.titleView.getText().toString());
	}
}
