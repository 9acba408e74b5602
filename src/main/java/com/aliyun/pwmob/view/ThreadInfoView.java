/*
 * Shows one post of a thread, either the opening post or a reply, in a layout chosen by the global
 * display mode. inflate picks the picture or text layout; the first bind call looks up the child
 * views and builds a renderer for the HTML content, and later binds reuse them. Both bind methods
 * store the post id and floor in package fields.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ClickableMovementMethod;
import unnamed.DeviceUtil;
import unnamed.HtmlParser;
import unnamed.ImageMode;
import unnamed.Post;
import unnamed.ThreadInfo;

public class ThreadInfoView extends LinearLayout {

	private TextView authorView;
	private HyperTextView contentView;
	private TextView timeView;
	private TextView floorView;
	private TextView replyNameView;
	private ImageView iconView;
	private RelativeLayout layoutView;

	/**
	 * Id and floor of the bound post, set by each bind call.
	 */
	int postId;
	int floor;

	private HyperTextRenderer renderer;

	public ThreadInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflates without a parent, so both layouts must have a ThreadInfoView root for the cast to
	 * succeed.
	 */
	public static ThreadInfoView inflate(Context ctx) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View v =
				inflater.inflate(
						AppState.displayMode == ImageMode.PIC_MODE ? R.layout.view_thread_info_item
								: R.layout.view_thread_info_item_text, null);
		return (ThreadInfoView) v;
	}

	public void findViews() {

		authorView = (TextView) findViewById(R.id.txt_author);
		contentView = (HyperTextView) findViewById(R.id.txt_content);
		contentView.setTextSize(AppConfig.textSizes[AppState.fontSizeIndex]);
		contentView.setMovementMethod(ClickableMovementMethod.getInstance());
		contentView.setTextSize(AppConfig.textSizes[AppState.fontSizeIndex]);
		timeView = (TextView) findViewById(R.id.txt_time);
		floorView = (TextView) findViewById(R.id.txt_floor);
		replyNameView = (TextView) findViewById(R.id.txt_replyname);
		replyNameView.setVisibility(View.GONE);
		// The icon view exists only in picture mode and stays null otherwise.
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			iconView = (ImageView) findViewById(R.id.icon);
		}

		layoutView = (RelativeLayout) findViewById(R.id.layout_threaditem);

		// The renderer lays content out for the full screen width in dp, and image taps inside it
		// go to a ThreadInfoImageListener for this view.
		renderer =
				new HyperTextRenderer(getContext(), contentView, DeviceUtil.getScreenWidthDp(), 7.0F);
		renderer.setImageClickListener(new ThreadInfoImageListener(this));
	}

	public void bindThread(ThreadInfo bean) {
		if (contentView == null) {
			findViews();
		}

		postId = bean.getThreadId();
		floor = bean.getFloor();

		layoutView.setBackgroundResource(R.drawable.thread_info_floor_bg);

		if (AppState.displayMode == ImageMode.PIC_MODE) {

			AppState.getFaceCache().displayView(bean.getAuthorIcon(), iconView);
		}

		floorView.setText("楼主");
		authorView.setText(bean.getAuthor());
		timeView.setText(bean.getPostTime());
		// The opening post runs video tags through replaceVideoTag and allows img, blockquote,
		// link and video tags; null content leaves the previous text in place.
		if (bean.getContent() != null) {
			contentView
					.setText(HtmlParser.fromHtml(
							VideoTagSpan.replaceVideoTag(bean.getContent()),
							new String[] { "img",
									"blockquote",
									"a",
									"videotag" }, this.renderer));
		}

	}

	public void bindReply(Post bean) {
		if (contentView == null) {
			findViews();
		}

		this.postId = bean.getPostId();
		this.floor = bean.getFloorNumber();

		authorView.setText(bean.getAuthor());

		String floorStr;
		int floor = bean.getFloorNumber();
		// Floors 1 to 3 get fixed labels; any other floor shows its number plus 楼, e.g. 12 gives
		// 12楼.
		switch (floor) {
			case 1:
				floorStr = "沙发";
				break;

			case 2:
				floorStr = "板凳";
				break;

			case 3:
				floorStr = "地板";
				break;

			default:
				floorStr = floor + "楼";
				break;
		}
		bean.setFloorNumber(floor);

		if (AppState.displayMode == ImageMode.PIC_MODE) {
			AppState.getFaceCache().displayView(bean.getAuthorIcon(), iconView);
		}

		floorView.setText(floorStr);
		timeView.setText(bean.getPostTime());
		// 是否为回复的帖子
		if (bean.getReplyName() != null && !bean.getReplyName().equals("")) {
			replyNameView.setVisibility(View.VISIBLE);
			replyNameView.setText(HtmlParser.fromHtml(bean.getReplyName()));
		}
		else {
			// Hiding explicitly keeps a view that is bound again from showing an earlier reply
			// name.
			replyNameView.setVisibility(View.GONE);
		}
		// Reply content skips replaceVideoTag and leaves img out of the parsed tags.
		contentView.setText(HtmlParser.fromHtml(bean.getContent(),
				new String[] { "blockquote", "a",
						"videotag" }, this.renderer));
	}
}
