/*
 * Text view whose drawable state follows a LoadingCheckBox, so selectors can style the text from
 * the box's state. The checked and loading flags are merged in as extra states each time the state
 * is rebuilt.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.widget.TextView;

class CheckBoxTextView extends TextView {
    final LoadingCheckBox checkBox;
    public CheckBoxTextView(LoadingCheckBox box, Context context) {
        super(context);
        checkBox = box;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved for the checked and loading sets merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        // The TextView constructor asks for the state before checkBox is assigned.
        if (checkBox == null) {
            return drawableState;
        }
        if (checkBox.isChecked()) {
            mergeDrawableStates(drawableState, LoadingCheckBox.checkedStateSet);
        }

        if (checkBox.isLoading()) {
            mergeDrawableStates(drawableState, LoadingCheckBox.loadingStateSet);
        }

        return drawableState;
    }
}
