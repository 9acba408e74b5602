/*
 * Renders a post's HTML into a `HyperTextView` and checks the spans it produces and where taps on
 * them lead. `HtmlParser.fromHtml` hands the listed tags to `HyperTextRenderer`. The renderer
 * builds a quote line span, emoticon and image spans, and link spans; links are parsed by their
 * `name` into thread, forum or user targets. `layout` must run after any change that affects span
 * sizes, so measured positions match what a tap hits. Links launch through the plain host
 * activity, and `nextStarted` reads those launches.
 */
package com.aliyun.pwmob.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;
import com.aliyun.pwmob.controller.forum.ThreadListIndexActivity;
import com.aliyun.pwmob.controller.more.WebActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ClickableMovementMethod;
import unnamed.DrawableLineSpan;
import unnamed.HtmlParser;

@RunWith(RobolectricTestRunner.class)
public class ViewsHyperTextTest extends AppTestSupport {

	/**
	 * A bare activity that hosts the view and records the intents the links start.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Runs pending main-looper work first, so loaded images are applied before the view is
	 * measured at a fixed width of 320 and any height.
	 */
	private void layout(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, 320, v.getMeasuredHeight());
		// Drawing makes the spans paint once; the bitmap height is at least 1 because a
		// zero-height bitmap cannot be created.
		v.draw(new Canvas(Bitmap.createBitmap(320, Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
	}

	/** A tap in the middle of the span's first line, through the text view's movement method. */
	private void tap(HyperTextView tv, Object span) {
		Spanned text = (Spanned) tv.getText();
		Layout layout = tv.getLayout();
		int start = text.getSpanStart(span);
		int line = layout.getLineForOffset(start);
		// The x coordinate is the midpoint between the span's start and end offsets, shifted by
		// the left padding into view coordinates.
		float x = (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(text.getSpanEnd(span))) / 2
				+ tv.getTotalPaddingLeft();
		// Ten pixels above the line's bottom, so the tap lands inside the line and not on the next
		// one.
		float y = layout.getLineBottom(line) - 10 + tv.getTotalPaddingTop();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long t = SystemClock.uptimeMillis();
			tv.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		}
	}

	/**
	 * The next intent started from the host activity.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void postHtmlRendersEmoticonImageQuoteAndLinksAndTapsReachTheirTargets() throws Exception {
		// A real 20×20 PNG file, so the image loader has something to decode for the emoticon.
		File smile = File.createTempFile("smile", ".png");
		Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(smile)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		HyperTextView tv = new HyperTextView(activity, null);
		tv.setMovementMethod(ClickableMovementMethod.getInstance());
		activity.setContentView(tv, new ViewGroup.LayoutParams(-1, -2));
		HyperTextRenderer renderer = new HyperTextRenderer(activity, tv, 320, 7f);
		final String[] clicked = new String[1];
		// Records only the url the renderer reports for a tapped image.
		renderer.setImageClickListener((view, url, gallery) -> clicked[0] = url);
		// An img with `smile` becomes an emoticon; one with `source` becomes a tappable image
		// whose click reports `src`. Five anchors become five link spans, and each videotag
		// becomes placeholder text.
		String html = "Hello <em>you</em><img smile=\"1\" src=\"" + smile.getPath() + "\"/>"
				+ "<img source=\"" + server.base() + "/t/1_s.jpg\" src=\"" + server.base() + "/t/1.jpg\"/>"
				+ "<blockquote>quoted text</blockquote>"
				+ "<a href=\"http://h/read-htm-tid-5.html\" name=\"moblink_tid\">thread</a> "
				+ "<a href=\"http://h/thread-htm-fid-3-page-1.html\" name=\"moblink_fid\">forum</a> "
				+ "<a href=\"http://h/u.php?a=info&amp;uid=9\" name=\"moblink_uid\">user</a> "
				+ "<a href=\"read-htm-tid-6.html\" name=\"moblink_tid\">relative</a> <a href=\"https://h/p\">secure</a>"
				+ "<videotag src=\"v1\">视频播放</videotag> between <videotag src=\"v2\">视频播放</videotag>";
		// Video tags are rewritten before parsing, and only the four listed tags reach the
		// renderer.
		tv.setText(HtmlParser.fromHtml(VideoTagSpan.replaceVideoTag(html),
				new String[] { "img", "blockquote", "a", "videotag" }, renderer));
		layout(tv);
		Spanned text = (Spanned) tv.getText();

		DrawableLineSpan[] quote = text.getSpans(0, text.length(), DrawableLineSpan.class);
		assertEquals(1, quote.length);
		assertEquals("quoted text", text.subSequence(text.getSpanStart(quote[0]), text.getSpanEnd(quote[0])).toString().trim());

		// The emoticon arrives from the image loader and makes the text lay out again.
		EmoticonImageSpan emoticon = text.getSpans(0, text.length(), EmoticonImageSpan.class)[0];
		int start = text.getSpanStart(emoticon), end = text.getSpanEnd(emoticon);
		// The emoticon has no size until its bitmap arrives, so its width is polled.
		AppTestSupport.await(() -> emoticon.getSize(tv.getPaint(), text, start, end, null) > 0);
		assertTrue(emoticon.getSize(tv.getPaint(), text, start, end, null) > 0);
		layout(tv);
		// After the new layout, the emoticon takes up horizontal space between its start and end.
		assertTrue(tv.getLayout().getPrimaryHorizontal(end) > tv.getLayout().getPrimaryHorizontal(start));

		ImageDrawableSpan image = text.getSpans(0, text.length(), ImageDrawableSpan.class)[0];
		tap(tv, image);
		// The click reports the `src` url, not the `source` thumbnail.
		assertEquals(server.base() + "/t/1.jpg", clicked[0]);

		LinkClickableSpan[] links = text.getSpans(0, text.length(), LinkClickableSpan.class);
		assertEquals(5, links.length);
		assertTrue(text.toString().contains("[视频内容，暂不支持播放] between [视频内容，暂不支持播放]"));
		// The link spans come back in text order: thread, forum, user, relative thread, https
		// page.
		links[0].onClick(tv);
		Intent intent = nextStarted();
		assertEquals(ThreadInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("tid", 0));
		links[1].onClick(tv);
		intent = nextStarted();
		assertEquals(ThreadListIndexActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("fid", 0));
		AppState.loggedIn = true; // the user page is for the logged in
		try {
			links[2].onClick(tv);
		} finally {
			AppState.loggedIn = false;
		}
		intent = nextStarted();
		assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(9, intent.getIntExtra("uid", 0));
		// A relative thread link is still parsed for its tid.
		links[3].onClick(tv);
		assertEquals(6, nextStarted().getIntExtra("tid", 0));
		// A link without a moblink name opens the in-app web screen.
		links[4].onClick(tv);
		assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aUserLinkAsksToLogInFirstWhenLoggedOut() {
		AppState.loggedIn = false;
		// A BaseStatsActivity is used here so the link's login prompt has a host that can show a
		// dialog.
		BaseStatsActivity screen = Robolectric.buildActivity(BaseStatsActivity.class).setup().get();
		LinkClickableSpan link = new LinkClickableSpan(screen);
		link.setUrl("http://h/u.php?a=info&uid=9");
		link.parseLink("moblink_uid");
		link.onClick(new View(screen));
		// Logged out, the user link starts nothing and shows the login hint in a dialog.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(screen.getString(R.string.hint_login), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
