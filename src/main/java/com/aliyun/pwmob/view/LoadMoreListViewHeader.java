/*
 * Pull-to-refresh header whose visible height is driven from outside, and whose arrow, spinner and
 * tip text follow an int state: 0 idle, 1 ready to release, 2 loading. The owning list calls
 * setHeaderHeight as the finger moves and setState as the height crosses its threshold.
 * getHeaderHeight reads back the laid-out height, so each drag step can be added to it.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

public class LoadMoreListViewHeader extends LinearLayout {
	/**
	 * 箭头旋转动画时长
	 */
	private final int animDuration = 180;

	private LinearLayout headerView;
	private TextView tipsText;
	private ImageView arrowImage;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;
	private ProgressBar progressBar;
	private int state = 0;

	public LoadMoreListViewHeader(Context context) {
		super(context);
		initViews(context);
	}

	public LoadMoreListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// The inflated content starts at height 0, so the header stays hidden until a pull makes
		// it taller. Bottom gravity keeps the content pinned to the bottom edge as it grows.
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 0);
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.view_pull_head, null);
		addView(headerView, layoutParams);
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.head_arrowImageView);
		tipsText = (TextView) findViewById(R.id.head_tipsTextView);
		progressBar = (ProgressBar) findViewById(R.id.head_progressBar);

		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnim.setDuration(animDuration);
		// fillAfter holds the arrow at its rotated angle after the 180 ms flip ends, so in state 1
		// it keeps pointing up until rotateDownAnim turns it back.
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnim.setDuration(animDuration);
		rotateDownAnim.setFillAfter(true);
	}

	public int getHeaderHeight() {
		return headerView.getHeight();
	}

	public void setState(int newState) {
		// A call with the current state returns here, so the many touch events within one state do
		// not restart the flip animation.
		if (newState == state) {
			return;
		}

		if (newState == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case 0:
			// The arrow flips back only when leaving state 1; coming from state 2 it just drops
			// the held rotation, since the arrow was hidden while loading.
			if (state == 1) {
				arrowImage.startAnimation(rotateDownAnim);
			}
			if (state == 2) {
				arrowImage.clearAnimation();
			}
			tipsText.setText(R.string.view_pull_header_hint_normal);
			break;
		case 1:
			if (state != 1) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnim);
				tipsText.setText(R.string.view_pull_header_hint_ready);
			}
			break;
		case 2:
			tipsText.setText(R.string.view_pull_header_hint_loading);
			break;
		default:
			break;
		}

		state = newState;
	}

	public void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped, e.g. a height of 40 moved by -55 becomes
		// 0 rather than -15.
		if (height < 0)
			height = 0;

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		layoutParams.height = height;
		headerView.setLayoutParams(layoutParams);
	}

}
