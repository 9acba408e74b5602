/*
 * Creating one adds it as a full-size layer over the activity's content, so each activity should
 * build one and keep it. Callers toggle it with setVisibility and change its text with setMessage.
 */
package com.aliyun.pwmob.module.base.app;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading overlay laid over the whole content of an activity: a spinner and a message. It
 * starts hidden; setVisibility shows or hides it.
 */
public class LoadingAlert extends FrameLayout {

	private TextView messageView;

	public LoadingAlert(Activity activity) {
		super(activity);
		setVisibility(GONE);
		// Being clickable, it absorbs taps while it shows, so they don't reach the views
		// underneath.
		setClickable(true);
		setBackgroundColor(0x66000000);
		LinearLayout box = new LinearLayout(activity);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(0xCC000000);
		// setPadding takes raw pixels, not density-independent units.
		box.setPadding(30, 30, 30, 30);
		box.addView(new ProgressBar(activity));
		messageView = new TextView(activity);
		messageView.setTextColor(Color.WHITE);
		box.addView(messageView);
		addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
