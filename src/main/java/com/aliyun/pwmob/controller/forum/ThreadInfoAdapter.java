/*
 * Binds Post replies to ThreadInfoView rows in the thread detail list. Click and touch listeners
 * are attached once, when a row is inflated. On every bind the row's author, item and icon views
 * are re-tagged with the current position, and those listeners read the tag to find the reply. The
 * same touch listener instance is shared by every row, and the activity receives author and icon
 * clicks.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.view.ThreadInfoView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageMode;
import unnamed.Post;

public class ThreadInfoAdapter extends BaseAdapter {
	/** 上下文 */
	Context context;

	/**
	 * Holds Post objects in display order; getItem casts each entry to Post.
	 */
	List items;

	/**
	 * Created once in the constructor and shared by all rows instead of one per row.
	 */
	private View.OnTouchListener touchListener;

	final ThreadInfoActivity activity;

	public ThreadInfoAdapter(ThreadInfoActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
		items = new ArrayList();

		// 定义通用的onTouch事件
		touchListener = new ThreadInfoItemTouchListener(this, activity);
	}

	@Override
	public Post getItem(int position) {
		return (Post) (items == null ? null : items.get(position));
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Post reply = getItem(position);

		View authorLayout;
		View itemLayout;
		ThreadInfoView threadView;

		// 第一次出现的view
		if (convertView == null) {
			threadView = ThreadInfoView.inflate(context);

			authorLayout = threadView.findViewById(R.id.txt_author);
			authorLayout.setOnClickListener(activity);

			// The icon click listener is attached only if picture mode is on when the row is first
			// inflated.
			if (AppState.displayMode == ImageMode.PIC_MODE) {
				View imageLayout = threadView.findViewById(R.id.icon);
				imageLayout.setTag(position); // 编号
				imageLayout.setOnClickListener(activity);
			}

			itemLayout = threadView.findViewById(R.id.layout_threaditem);
			itemLayout.setOnTouchListener(touchListener);
			// Each row gets its own menu listener that holds the item view, so the popup is placed
			// next to that row.
			itemLayout.setOnClickListener(new ThreadItemMenuListener(this,
					itemLayout));

		} else {
			threadView = (ThreadInfoView) convertView;
			authorLayout = convertView.findViewById(R.id.txt_author);

			if (AppState.displayMode == ImageMode.PIC_MODE) {
				View imageLayout = threadView.findViewById(R.id.icon);
				imageLayout.setTag(position); // 编号
			}

			itemLayout = convertView.findViewById(R.id.layout_threaditem);

			// 同步字体大小
			HyperTextView contentView = (HyperTextView) convertView
					.findViewById(R.id.txt_content);
			// Only recycled rows get the size reapplied, from AppConfig.textSizes at
			// AppState.fontSizeIndex, so a font change reaches rows as they are reused.
			contentView.setTextSize(AppConfig.textSizes[AppState.fontSizeIndex]);
		}

		// Tags are reset on every bind because a recycled view may still carry the position of the
		// row it showed before.
		authorLayout.setTag(position);
		itemLayout.setTag(position); // 当前位置

		threadView.bindReply(reply);

		return threadView;
	}
}
