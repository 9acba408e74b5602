/*
 * One list item view serving three kinds of entries: latest threads, focus entries and latest
 * image threads. Each kind has a static inflate method that picks a picture or text layout by the
 * global display mode, a private method that looks up its child views, and a bind method that does
 * that lookup on first use and then fills the views from a ThreadInfo. Image items also record
 * their thumbnail view in a shared map and load it through the thumbnail cache with a progress
 * callback.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapTask;
import unnamed.ImageMode;
import unnamed.ImageSource;
import unnamed.LoadRequest;
import unnamed.ProgressListener;
import unnamed.ThreadInfo;
import unnamed.TimeUtils;

/**
 * Thread item which includes comment count, reply button, image etc.
 */
public class ThreadItemView extends RelativeLayout {

	private TextView subjectView;
	private TextView authorView;
	private TextView timeView;
	private TextView contentView;
	private ImageView headIcon;
	/**
	 * threadImage exists only in picture mode and singleImage only in text mode.
	 */
	ImageProcessView threadImage;
	ImageView singleImage;

	private TextView focusTitleView;
	private TextView focusDescView;
	private ImageView focusIconView;

	TextView imageCountView;
	TextView commentView;
	TextView hitView;

	/**
	 * Request settings and callback shared by every thumbnail load of this item; both stay null in
	 * text mode.
	 */
	LoadRequest imageConfig;
	BitmapTask imageLoadCallback;

	private boolean enabled = true;

	public ProgressListener itemListener;

	public ThreadItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThreadItemView(Context context) {
		super(context);
	}

	public static ThreadItemView inflateLatestThread(Context ctx) {
		View v =
				LayoutInflater.from(ctx).inflate(
						AppState.displayMode == ImageMode.PIC_MODE ? R.layout.index_latest_thread_item
								: R.layout.index_latest_thread_item_text, null);
		return (ThreadItemView) v;
	}

	private void findLatestThreadViews() {
		subjectView = (TextView) findViewById(R.id.tv_thread_subject);
		authorView = (TextView) findViewById(R.id.thread_author);
		timeView = (TextView) findViewById(R.id.thread_time);
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			headIcon = (ImageView) findViewById(R.id.head_icon);
		}
	}

	public static ThreadItemView inflateFocus(Context ctx) {
		View v =
				LayoutInflater.from(ctx).inflate(
						AppState.displayMode == ImageMode.PIC_MODE ? R.layout.index_focus_item
								: R.layout.index_focus_item_text, null);
		return (ThreadItemView) v;
	}

	private void findFocusViews() {
		focusIconView = (ImageView) findViewById(R.id.focus_icon);
		focusTitleView = (TextView) findViewById(R.id.focus_title);
		focusDescView = (TextView) findViewById(R.id.focus_descrip);
	}

	public static ThreadItemView inflateLatestImage(Context ctx) {
		View v =
				LayoutInflater.from(ctx).inflate(
						AppState.displayMode == ImageMode.PIC_MODE ? R.layout.index_latest_image_item
								: R.layout.index_latest_image_item_text, null);
		return (ThreadItemView) v;
	}

	private void findImageViews() {
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			headIcon = (ImageView) findViewById(R.id.head_icon);
			threadImage = (ImageProcessView) findViewById(R.id.thread_image);
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) threadImage.getLayoutParams();
			// The thumbnail is sized 4:3 from the configured width; e.g. a size of 200 gives 200
			// by 150.
			params.width = AppConfig.thumbnailSize;
			params.height = (int) (AppConfig.thumbnailSize * 0.75);
			threadImage.setOnClickListener(new ThreadItemClickListener(this));
			imageCountView = (TextView) findViewById(R.id.thread_image_num);

			// initialize an imageConfig for thread list image
			imageConfig = new LoadRequest();
			imageConfig.setSource(ImageSource.SECOND);
			imageConfig.setRetries(1);
			imageConfig.setReportProgress(true);
			imageLoadCallback = new ThreadImageLoadCallback(this);
		}
		else {
			singleImage = (ImageView) findViewById(R.id.thread_image);
			singleImage.setOnClickListener(new ThreadItemGalleryListener(this));
		}
		// These views are looked up in both display modes; the hit and comment labels get their
		// own click listeners and are tagged in bindImage.
		authorView = (TextView) findViewById(R.id.thread_author);
		timeView = (TextView) findViewById(R.id.thread_time);
		contentView = (TextView) findViewById(R.id.thread_content);
		hitView = (TextView) findViewById(R.id.thread_hit);
		hitView.setOnClickListener(new ThreadInfoOpenListener(this));
		commentView = (TextView) findViewById(R.id.thread_comment);
		commentView.setOnClickListener(new ThreadReplyOpenListener(this));
	}

	public void bindLatestThread(ThreadInfo bean) {
		if (subjectView == null) {
			findLatestThreadViews();
		}
		subjectView.setText(Html.fromHtml(bean.getSubject()));
		authorView.setText(bean.getAuthor());
		// A non-zero timestamp is shown as relative time; zero falls back to the post time text.
		if (bean.getTimestamp() != 0L) {
			timeView.setText(TimeUtils.formatTimeAgo(bean.getTimestamp()));
		}
		else {
			timeView.setText(bean.getPostTime());
		}
		if (AppState.displayMode == ImageMode.PIC_MODE) {

			AppState.getFaceCache().displayView(bean.getAuthorIcon(), headIcon);
		}
	}

	public void bindFocus(ThreadInfo bean) {
		if (focusIconView == null) {
			findFocusViews();
		}
		String focusImage = bean.getFocusImage();
		// A non-empty focus image makes the icon visible in both modes, but the image is loaded
		// only in picture mode.
		if (focusImage != null && focusImage.length() > 0) {
			focusIconView.setVisibility(View.VISIBLE);
			if (AppState.displayMode == ImageMode.PIC_MODE) {
				AppState.getFocusImageCache().displayView(bean.getFocusImage(), focusIconView);
			}
		}
		else {
			focusIconView.setVisibility(View.GONE);
		}

		focusTitleView.setText(Html.fromHtml(bean.getSubject()));
		focusDescView.setText(Html.fromHtml(bean.getDescription()));
	}

	public void bindImage(ThreadInfo bean) {
		if (headIcon == null) {
			findImageViews();
		}
		// getImage() must not return null, since its url is read in both modes.
		String imageUrl = bean.getImage().url;

		if (AppState.displayMode == ImageMode.PIC_MODE) {
			imageCountView.setVisibility(View.GONE);

			AppState.getFaceCache().displayView(bean.getAuthorIcon(), headIcon);

			// The thumbnail starts unclickable, and its tag carries thread id, floor, image URL
			// and a false flag.
			threadImage.setClickable(false);
			threadImage.setTag(new ThreadItemTag(bean.getThreadId(), bean.getFloor(), imageUrl, false));
			// The view-to-URL entry goes into the shared map under its lock before the load
			// starts.
			synchronized (AppState.imageViewTasks) {
				AppState.imageViewTasks.put(threadImage, imageUrl);
			}

			// load the thread image
			AppState.getThumbCache().displayWithOptions(imageUrl, imageLoadCallback, imageConfig);

			imageCountView.setText(String.valueOf(bean.getImageCount()));
		}
		else {
			// In text mode the image view's tag is just the thread id.
			singleImage.setTag(bean.getThreadId());
		}
		authorView.setText(bean.getAuthor());
		timeView.setText(bean.getPostTime());
		contentView.setText(Html.fromHtml(bean.getContent()));
		// The hit label's tag holds the whole ThreadInfo, while the comment label's tag holds only
		// the thread id.
		hitView.setText(getResources().getString(R.string.check) + "(" + bean.getHits() + ")");
		hitView.setTag(bean);
		this.commentView.setText(getResources().getString(R.string.comment) + "(" + bean.getReplies() + ")");
		this.commentView.setTag(bean.getThreadId());

	}
}
