/*
 * Checks that each settings screen writes its choice both to `AppState` and to the app's
 * default-named SharedPreferences. The notice broadcasts are read from the app's recorded
 * broadcast list. `SetActivity` is built with an explicit `ActivityController` so the test can
 * pause and resume it and watch its login label follow `AppState.loggedIn`.
 */
package com.aliyun.pwmob.controller.more;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ImageMode;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest extends AppTestSupport {
	/**
	 * The same file the settings screens write to: named after the package, mode 0.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);

	/**
	 * Scans every broadcast the app has sent since the test began, so a match may come from any
	 * earlier step in the same test.
	 */
	private boolean broadcast(String action) {
		return shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> action.equals(i.getAction()));
	}

	@Test
	public void settingScreensStoreTheirChoices() {
		// Radio buttons are numbered from 1 and stored indices from 0, so radiobutton3 gives font
		// index 2.
		start(SetFontSizeActivity.class, new Intent()).findViewById(R.id.radiobutton3).performClick();
		assertEquals(2, AppState.fontSizeIndex);
		assertEquals(2, prefs.getInt("font_size_index", -1));

		start(SetBrowseTypeActivity.class, new Intent()).findViewById(R.id.radiobutton2).performClick();
		assertEquals(ImageMode.NOPIC_MODE, AppState.displayMode);
		// The browse mode is stored as its enum ordinal, and changing it sends broadcast "6".
		assertEquals(ImageMode.NOPIC_MODE.ordinal(), prefs.getInt("browseType", -1));
		assertTrue(broadcast("6"));

		start(SetUploadQualityActivity.class, new Intent()).findViewById(R.id.radiobutton4).performClick();
		assertEquals(3, AppState.uploadQuality);
		assertEquals(3, prefs.getInt("QAupload", -1));

		// The fans notice switch starts on; one click turns off slot 1 of `msgAlerts`, stores
		// "msgAlert1" false and sends broadcast "40".
		start(SetNotifyActivity.class, new Intent()).findViewById(R.id.fans_notify_set).performClick();
		assertFalse(AppState.msgAlerts[1]);
		assertFalse(prefs.getBoolean("msgAlert1", true));
		assertTrue(broadcast("40"));

		Activity about = start(AboutActivity.class, new Intent());
		assertEquals("版本:1.0(1)", ((TextView) about.findViewById(R.id.version)).getText().toString());
		assertTrue(((TextView) about.findViewById(R.id.copyright)).getText().toString()
				.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
	}

	@Test
	public void settingsListOpensItsScreensAndTheGuide() {
		ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class).setup();
		SetActivity s = c.get();
		assertEquals("登录", ((TextView) s.findViewById(R.id.set_loginout)).getText().toString());
		s.findViewById(R.id.set_loginout).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(s).getComponent().getClassName());
		s.findViewById(R.id.set_feedback).performClick();
		assertEquals(FeedBackActivity.class.getName(), nextStarted(s).getComponent().getClassName());
		s.findViewById(R.id.set_guide).performClick();
		// The guide is opened with "isLogoff" set, and opening it sets `focusImageGuide` to 1.
		assertTrue(nextStarted(s).getBooleanExtra("isLogoff", false));
		assertEquals(1, AppState.focusImageGuide);

		AppState.loggedIn = true;
		// The label is refreshed on resume, so a pause/resume cycle is what makes the new login
		// state show.
		c.pause().resume();
		assertEquals("注销", ((TextView) s.findViewById(R.id.set_loginout)).getText().toString());
	}
}
