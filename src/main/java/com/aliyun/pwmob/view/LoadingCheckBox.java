/*
 * Checkable horizontal row made of a text label and a 25 dp progress bar. Its drawable state
 * carries the checked flag and a custom loading flag, so selectors can style both. The initial
 * checked flag, loading flag, text and drawables come from XML attributes. setChecked asks the
 * OnCheckChangeListener and reverts the change when the listener refuses it, while setCheckedState
 * changes the flag without any callback.
 */
package com.aliyun.pwmob.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapUtils;

/**
 * 进度复选框
 */
public class LoadingCheckBox extends LinearLayout implements Checkable {
	static final int[] loadingStateSet = { R.attr.loading };
	static final int[] checkedStateSet = { android.R.attr.state_checked };

	private ProgressBar progressBar;
	private CheckBoxTextView label;
	private boolean loading, checked;
	private OnCheckChangeListener checkListener;
	private boolean pendingChange;

	public LoadingCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		{
			label = new CheckBoxTextView(this, context);
			addView(label, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

			// The context must be an Activity, because the progress bar is inflated through the
			// Activity's layout inflater; any other Context fails this cast.
			progressBar = (ProgressBar) ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_chkbox_process, null);
			progressBar.setProgressDrawable(new ColorDrawable(Color.BLUE));
			LayoutParams lp = new LayoutParams(BitmapUtils.dpToPx(context, 25.0F), BitmapUtils
					.dpToPx(context, 25.0F));
			lp.gravity = Gravity.CENTER;
			addView(progressBar, lp);
		}
		{
			TypedArray a = context.obtainStyledAttributes(attrs,
					com.aliyun.pwmob.R.styleable.LoadingCheckBox);
			loading = a.getBoolean(com.aliyun.pwmob.R.styleable.com_aliyun_pwmob_view_LoadingCheckBox_loading,
					false);
			a.recycle();
		}
		{
			TypedArray ta = context.obtainStyledAttributes(
					attrs,
					new int[] { android.R.attr.checked, // 0
							android.R.attr.text, // 1
							android.R.attr.drawable, // 2
							android.R.attr.drawableTop, // 3
							android.R.attr.drawableBottom, // 4
							android.R.attr.drawableLeft, // 5
							android.R.attr.drawableRight });// 6

			// Indices follow the order of the attribute array above, e.g. index 5 is drawableLeft
			// and 6 is drawableRight, passed as the left and right compound drawables.
			checked = ta.getBoolean(0, false);
			label.setText(ta.getString(1));

			Drawable background = ta.getDrawable(2);
			if (background != null) {
				label.setBackgroundDrawable(background);
			}
			Drawable drawableTop = ta.getDrawable(3);
			Drawable drawableBottom = ta.getDrawable(4);
			label.setCompoundDrawablesWithIntrinsicBounds(ta.getDrawable(5), drawableTop, ta.getDrawable(6),
					drawableBottom);

			label.setFocusable(false);
			ta.recycle();
			// The label's first state was made before the flags above were read.
			label.refreshDrawableState();
		}
		setOnClickListener(new CheckBoxClickListener(this));
	}

	public void setOnCheckListener(OnCheckChangeListener listener) {
		this.checkListener = listener;
	}

	public void setCheckedState(boolean checked) {
		// Changes the flag and refreshes both drawable states without calling the listener. The
		// label is refreshed separately so its drawables pick up the change too.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
			label.refreshDrawableState();
		}
	}

	public boolean isLoading() {
		return loading;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Two extra slots are reserved because at most two states, checked and loading, are merged
		// into the array.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
		if (isChecked()) {
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		if (isLoading()) {
			mergeDrawableStates(drawableState, loadingStateSet);
		}
		return drawableState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast requires the object built by onSaveInstanceState below. The restored flag goes
		// through setChecked, so the listener is consulted and may refuse it.
		CheckBoxSavedState ss = (CheckBoxSavedState) state;

		super.onRestoreInstanceState(ss.getSuperState());
		setChecked(ss.checked);
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		CheckBoxSavedState ss = new CheckBoxSavedState(superState);

		ss.checked = isChecked();
		return ss;
	}

	@Override
	public void setChecked(boolean checked) {
		// pendingChange blocks reentry: if the listener calls setChecked or toggle while deciding,
		// that inner call is ignored and the outer call settles the flag.
		if (this.checked != checked && !pendingChange) {
			this.checked = checked;
			pendingChange = true;
			// The new value is stored before the callback so isChecked reports it to the listener;
			// with no listener, every change is accepted. Example: checked is false,
			// setChecked(true) runs and the listener returns false, so checked goes back to false
			// and nothing is redrawn.
			if (checkListener == null || checkListener.onCheckChanged(this, this.checked)) {
				pendingChange = false;

				refreshDrawableState();
				label.refreshDrawableState();
			} else {
				this.checked = !this.checked;
				pendingChange = false;
			}
		}
	}

	@Override
	public void toggle() {
		this.setChecked(!checked);
	}
}
