/*
 * Inflates and fills one comment row. create picks the picture or text layout from
 * AppState.displayMode, and bind fills the row from a ThreadInfo. bind looks up the child views on
 * its first call and caches them in the fields for later rebinds.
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

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ImageMode;
import unnamed.ThreadInfo;

/**
 * Row of the comment list: who commented on which of the user's threads, when, and what.
 */
public class CommentItemView extends RelativeLayout {
	private ImageView iconView;
	private TextView authorView;
	private TextView timeView;
	private TextView contentView;
	private TextView subjectView;

	public CommentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The cast needs the root of both layouts to be a CommentItemView. Inflating with a null
	 * parent leaves the layout params to the list that adds the row.
	 */
	public static CommentItemView create(Context ctx) {
		View v =
				LayoutInflater.from(ctx).inflate(
						AppState.displayMode == ImageMode.PIC_MODE ? R.layout.view_comment_item
								: R.layout.view_comment_item_text, null);
		return (CommentItemView) v;
	}

	/**
	 * The head icon is looked up only in picture mode. In text mode iconView stays null, and bind
	 * then skips loading the face.
	 */
	private void findViews() {
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			iconView = (ImageView) findViewById(R.id.head_icon);
		}
		authorView = (TextView) findViewById(R.id.thread_author);
		timeView = (TextView) findViewById(R.id.thread_time);
		contentView = (TextView) findViewById(R.id.comment_title);
		subjectView = (TextView) findViewById(R.id.comment_thread_subject);
	}

	/**
	 * @param showSubject whether the commented thread's subject is shown under the comment
	 */
	public void bind(ThreadInfo bean, boolean showSubject) {
		// authorView doubles as the "views found" flag, so the lookup runs once per row view,
		// however often the row is recycled.
		if (authorView == null) {
			findViews();
		}
		if (iconView != null) {
			AppState.getFaceCache().displayView(bean.getAuthorIcon(), iconView);
		}
		authorView.setText(bean.getAuthor());
		timeView.setText(bean.getPostTime());
		// Null content becomes an empty string because Html.fromHtml needs a string. The content
		// is parsed as HTML, so tags in it are rendered.
		contentView.setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
		// The subject line is GONE when it is not wanted or the thread has no subject, so it takes
		// no space.
		if (showSubject && bean.getSubject() != null) {
			subjectView.setVisibility(View.VISIBLE);
			subjectView.setText(Html.fromHtml(bean.getSubject()));
		} else {
			subjectView.setVisibility(View.GONE);
		}
	}
}
