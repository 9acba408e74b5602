/*
 * Checks that `LoadingCheckBox` reads its loading flag and label from XML attributes and toggles
 * its checked state on click. It also checks that both states appear in the drawable state of the
 * box and of its first child label. An attached check listener decides whether each click takes
 * effect.
 */
package com.aliyun.pwmob.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsLoadingCheckBoxTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * True if the drawable-state array contains the given state attribute.
	 */
	private static boolean has(int[] states, int state) {
		return Arrays.stream(states).anyMatch(s -> s == state);
	}

	@Test
	public void showsLoadingFromXmlAndTheCheckedStateOnClick() {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.loading, "true")
				.addAttribute(android.R.attr.text, "关注").build();
		LoadingCheckBox box = new LoadingCheckBox(activity, attrs);
		// The label is expected as the box's first child, carrying the android:text attribute.
		TextView label = (TextView) box.getChildAt(0);
		assertEquals("关注", label.getText().toString());
		assertTrue(box.isLoading());
		// Loading is merged into the drawable state of the box and also of the label, so both can
		// be styled by it.
		assertTrue(has(box.getDrawableState(), R.attr.loading));
		assertTrue(has(label.getDrawableState(), R.attr.loading));
		assertFalse(has(box.getDrawableState(), android.R.attr.state_checked));

		// With no listener set, a click simply toggles the box to checked.
		box.performClick();
		assertTrue(box.isChecked());
		assertTrue(has(box.getDrawableState(), android.R.attr.state_checked));
		assertTrue(has(label.getDrawableState(), android.R.attr.state_checked));

		// A listener that rejects a change keeps the state and leaves the box open to the next one.
		boolean[] accept = { false };
		box.setOnCheckListener((b, checked) -> accept[0]);
		box.performClick();
		assertTrue(box.isChecked());
		accept[0] = true;
		// Once the listener accepts, the same click unchecks the box.
		box.performClick();
		assertFalse(box.isChecked());
	}
}
