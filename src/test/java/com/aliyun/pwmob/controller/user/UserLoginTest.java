/*
 * Walks the login and registration screens through their form checks up to a successful sign-in.
 * Field text is typed by id and the button is clicked. The asynchronous outcome is awaited by
 * polling the latest toast or the activity's finishing flag. Shared state is then checked in
 * `AppState` and the package-named preferences.
 */
package com.aliyun.pwmob.controller.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest extends AppTestSupport {

	/**
	 * Sets an EditText's text by id, the way a user would type it.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void loginScreenRejectsWrongPasswordThenLogsInWithResultOk() throws Exception {
		server.addUser("alice", "secret");
		LoginActivity a = start(LoginActivity.class, new Intent());
		type(a, R.id.txtUser, "alice");
		type(a, R.id.txtPass, "wrong");
		a.findViewById(R.id.btn_login).performClick();
		// The wrong password is reported by a toast after the request returns, and the screen
		// stays open for another try.
		await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		type(a, R.id.txtPass, "secret");
		a.findViewById(R.id.btn_login).performClick();
		await(a::isFinishing);
		// The "1" broadcast closes the screen; the caller still learns that the login worked.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(AppState.loggedIn);
		assertEquals("alice", AppState.currentUser.getUserName());
		// A successful login stores the user name as "defaultUser" and never stores
		// "password_new".
		assertEquals("alice", a.getSharedPreferences(a.getPackageName(), 0).getString("defaultUser", null));
		assertFalse(a.getSharedPreferences(a.getPackageName(), 0).contains("password_new"));
	}

	@Test
	public void registerChecksFieldsThenSignsUpAndLogsIn() throws Exception {
		RegisterActivity r = start(RegisterActivity.class, new Intent());
		r.findViewById(R.id.btn_register).performClick();
		// With every field empty, the email check fails first.
		assertEquals(r.getString(R.string.hint_input_email), ShadowToast.getTextOfLatestToast());
		type(r, R.id.txtEmail, "bob@example.com");
		type(r, R.id.txtUsername, "bob");
		r.findViewById(R.id.btn_register).performClick();
		// Once email and user name are filled, the password check is the next one to fail.
		assertEquals(r.getString(R.string.hint_input_password), ShadowToast.getTextOfLatestToast());

		// Registered trimmed; the login that follows must use the same password.
		type(r, R.id.txtPass, " pw1 ");
		r.findViewById(R.id.btn_register).performClick();
		await(r::isFinishing);
		// Registration logs the new user in directly, so after the screen finishes `AppState`
		// holds bob as the current user.
		assertTrue(AppState.loggedIn);
		assertEquals("bob", AppState.currentUser.getUserName());
		assertFalse(r.getSharedPreferences(r.getPackageName(), 0).contains("password_new"));
		// A successful sign-up sends the same "1" broadcast as a plain login.
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "1".equals(i.getAction())));
	}
}
