/*
 * Saves and restores a checkbox's checked flag together with the base view state, through a Parcel
 * and the CREATOR that rebuilds it.
 */
package com.aliyun.pwmob.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a LoadingCheckBox: the view's own state plus the checked flag.
 */
class CheckBoxSavedState extends View.BaseSavedState {

	boolean checked;

	CheckBoxSavedState(Parcelable superState) {
		super(superState);
	}

	/**
	 * The reads must mirror writeToParcel: the superclass fields come first, then the flag as an
	 * int.
	 */
	private CheckBoxSavedState(Parcel in) {
		super(in);
		checked = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The flag is written as an int: 1 for checked, 0 otherwise.
		out.writeInt(checked ? 1 : 0);
	}

	public static final Parcelable.Creator<CheckBoxSavedState> CREATOR = new Parcelable.Creator<CheckBoxSavedState>() {
		public CheckBoxSavedState createFromParcel(Parcel in) {
			return new CheckBoxSavedState(in);
		}

		public CheckBoxSavedState[] newArray(int size) {
			return new CheckBoxSavedState[size];
		}
	};
}
