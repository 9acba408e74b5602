/*
 * A reply row in a thread view, inflated from a picture or text layout by display mode. The first
 * bindReply looks up the child views and builds a renderer; each bind then fills author, time and
 * HTML content and stores the reply's floor and id in package fields.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ClickableMovementMethod;
import unnamed.DeviceUtil;
import unnamed.HtmlParser;
import unnamed.ImageMode;
import unnamed.Post;

public class ThreadReplyItemView extends RelativeLayout {
	private TextView authorView;
	private HyperTextView contentView;
	private TextView timeView;
	private ImageView iconView;

	int replyFloor;
	int replyId;

	private HyperTextRenderer renderer;

	public ThreadReplyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static ThreadReplyItemView inflate(Context ctx) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View v =
				inflater.inflate(
						AppState.displayMode == ImageMode.PIC_MODE ? R.layout.view_thread_reply_item
								: R.layout.view_thread_reply_item_text, null);
		// Inflated without a parent; both layouts must have this class as root for the cast to
		// succeed.
		return (ThreadReplyItemView) v;
	}

	private void findViews() {
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			iconView = (ImageView) findViewById(R.id.thread_reply_icon);
		}
		authorView = (TextView) findViewById(R.id.thread_reply_author);
		timeView = (TextView) findViewById(R.id.thread_reply_time);
		contentView = (HyperTextView) findViewById(R.id.thread_reply_content);
		contentView.setMovementMethod(ClickableMovementMethod.getInstance());
		// Content is laid out 47 dp narrower than the screen width, and image taps go to a
		// ThreadReplyImageListener for this view.
		renderer =
				new HyperTextRenderer(getContext(), contentView,
						DeviceUtil.getScreenWidthDp() - 47, 7.0F);
		renderer.setImageClickListener(new ThreadReplyImageListener(this));
	}

	public void bindReply(Post bean) {
		if (iconView == null) {
			findViews();
		}

		if (AppState.displayMode == ImageMode.PIC_MODE) {

			AppState.getFaceCache().displayView(bean.getAuthorIcon(), iconView);
		}

		authorView.setText(bean.getAuthor());
		timeView.setText(bean.getPostTime());
		// Video tags are converted first, and only blockquote, link and video tags are parsed; img
		// is not among them.
		contentView.setText(HtmlParser.fromHtml(VideoTagSpan.replaceVideoTag(bean.getContent()),
				new String[] { "blockquote", "a",
						"videotag" }, this.renderer));
		replyFloor = bean.getFloorNumber();
		replyId = bean.getPostId();
	}
}
