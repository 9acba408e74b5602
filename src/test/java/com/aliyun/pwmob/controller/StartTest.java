/*
 * Tests the start-up path from the launcher intent through the AppActivity splash into
 * MainActivity and its tab host. It also covers the update offer, restoring a saved login, the
 * unread badge, logout and exit. Each test first registers a NotifyService binder, so that binding
 * the notify service during start-up is given one. launch() and mainFrom() split start-up where
 * the splash either shows its update dialog or finishes; tests that answer the dialog do so
 * between the two calls, and StartRun reuses both. Server data is seeded before launching, and
 * dialogs are answered through Robolectric's shadows.
 */
package com.aliyun.pwmob.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.forum.ForumListActivity;
import com.aliyun.pwmob.controller.index.FocusActivity;
import com.aliyun.pwmob.controller.index.IndexActivity;
import com.aliyun.pwmob.controller.index.LatestImageActivity;
import com.aliyun.pwmob.controller.index.LatestThreadActivity;
import com.aliyun.pwmob.controller.index.TopicActivity;
import com.aliyun.pwmob.controller.more.AboutActivity;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.ErrorToast;
import unnamed.Md5Utils;
import unnamed.SessionExpiredException;
import unnamed.User;
import unnamed.UserApi;

/** From the launcher through the splash to the tabs: update, saved login, unread badge, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppTestSupport.Host.class, AppTestSupport.Spec.class, AppTestSupport.Tabs.class, AppTestSupport.Group.class })
public class StartTest extends AppTestSupport {

	@Before
	public void setUp() {
		// Runs before every test because each launch goes through start-up, which reaches the
		// notify service binding.
		bindNotifyService();
	}

	/** Does the host's part of binding the notify service: Robolectric creates no bound service. */
	static void bindNotifyService() {
		Application app = RuntimeEnvironment.getApplication();
		NotifyService service = Robolectric.setupService(NotifyService.class);
		// Maps the NotifyService component to the binder of a freshly set-up service, so each test
		// binds to a new instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotifyService.class),
				service.onBind(new Intent(app.getPackageName() + ".NOTIFY_SERVICE")));
	}

	/** Starts the launcher activity; returns the splash once its update dialog or MainActivity is there. */
	static AppActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolved from the manifest, so the assertion checks that AppActivity is the declared
		// launcher entry.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
		final AppActivity splash = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
		// Waits for either outcome of the splash: an update offer leaves it waiting on the dialog,
		// otherwise it finishes after starting MainActivity. Because && binds tighter than ||,
		// this reads (dialog exists and is showing) or finishing.
		await(() -> splash.updateDialog != null && splash.updateDialog.isShowing() || splash.isFinishing());
		return splash;
	}

	/** The splash has opened MainActivity: it is started from that Intent. */
	static MainActivity mainFrom(AppActivity splash) throws Exception {
		await(() -> splash.isFinishing());
		// getNextStartedActivity consumes the recorded Intent, so only one caller can take it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The recorded Intent is replayed into a real build so MainActivity receives the splash's
		// extras; idle() then drains the work that start-up posted.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle();
		return main;
	}

	@Test
	public void launcherShowsSplashThenTabsWithTheHomePages() throws Exception {
		AppActivity splash = launch();
		assertNotNull(((TextView) splash.findViewById(R.id.title)).getText());
		MainActivity main = mainFrom(splash);

		assertEquals(5, main.tabHost.getTabWidget().getTabCount());
		String[] tags = { "index", "forum", "post", "message", "more" };
		int[] buttons = { R.id.main_radio_btn0, R.id.main_radio_btn1, R.id.main_radio_btn2, R.id.main_radio_btn3, R.id.main_radio_btn4 };
		// Radio button i must carry the tag of tab i, in the same order as the tab host.
		for (int i = 0; i < 5; i++)
			assertEquals(tags[i], main.findViewById(buttons[i]).getTag());
		// First start: the guide is shown until tapped.
		assertEquals(View.VISIBLE, main.hintView.getVisibility());
		main.hintView.performClick();
		assertEquals(View.GONE, main.hintView.getVisibility());

		// The home tab is itself an ActivityGroup that hosts four pages under the listed ids.
		ActivityGroup index = (ActivityGroup) main.getLocalActivityManager().getActivity("index");
		assertTrue(index instanceof IndexActivity);
		Class[] pages = { FocusActivity.class, LatestThreadActivity.class, LatestImageActivity.class, TopicActivity.class };
		String[] ids = { "focus", "latestThread", "latestImage", "topic" };
		for (int i = 0; i < 4; i++)
			assertTrue(pages[i].isInstance(index.getLocalActivityManager().getActivity(ids[i])));

		// A radio tab switches the tab host.
		main.tabGroup.check(R.id.main_radio_btn1);
		// Lets the tab switch caused by the checked button run before the current tab is read.
		idle();
		assertEquals("forum", main.tabHost.getCurrentTabTag());
		assertTrue(main.getCurrentActivity() instanceof ForumListActivity);
	}

	@Test
	public void offeredUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
		// Arbitrary bytes offered as the update package; the test only checks that they arrive
		// byte for byte.
		byte[] apk = "PK-stand-in-apk".getBytes("UTF-8");
		server.offerUpdate("2.0", "修复若干问题", apk);
		AppActivity splash = launch();
		AlertDialog dialog = splash.updateDialog;
		assertTrue(dialog.isShowing());
		assertEquals("修复若干问题", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Reads the file named by the installer Intent's data Uri, which proves the download was
		// written in full.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// The installer would replace the app; here the waiting start-up is let go on to its end.
		synchronized (splash.lock) {
			// notify() must be called while holding the monitor, hence the synchronized block;
			// otherwise it throws IllegalMonitorStateException.
			splash.lock.notify();
		}
	}

	@Test
	public void failedUpdateDownloadStillOpensTheTabs() throws Exception {
		// With no package bytes behind the offer the download fails. The splash still goes on to
		// MainActivity, leaving a toast and a dismissed progress dialog.
		server.offerUpdate("2.0", "修复若干问题", null);
		AppActivity splash = launch();
		splash.updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		mainFrom(splash);
		assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());
		assertFalse(splash.progressDialog.isShowing());
	}

	@Test
	public void laterGoesOnWithoutTheUpdate() throws Exception {
		server.offerUpdate("2.0", "修复若干问题", new byte[] { 1 });
		AppActivity splash = launch();
		click(splash.updateDialog, DialogInterface.BUTTON_NEGATIVE);
		mainFrom(splash);
		// Declining the offer never creates the progress dialog, so the field stays null.
		assertNull(splash.progressDialog);
	}

	@Test
	public void savedLoginIsRestoredAndUnreadCommentShowsOnTheBadgeUntilLogout() throws Exception {
		int alice = server.addUser("alice", "secret");
		int bob = server.addUser("bob", "secret");
		// A reply by bob on alice's thread is the one unread comment that the badge and
		// notification id 2 later count.
		server.addPost(bob, server.addThread(alice, 2, "你好", "内容"), "回复你");
		// A login saved by an earlier run: cookies and user info in the prefs.
		User user = UserApi.login("alice", Md5Utils.md5Hex("secret"));
		user.setUserName("alice");
		ApiClient.saveCookies(app, user);
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("defaultUser", "alice").commit();
		// The cookies are saved to storage and then cleared from memory, so the restored login can
		// only come from what was saved.
		ApiClient.clearCookies();

		MainActivity main = mainFrom(launch());
		assertTrue(AppState.loggedIn);
		assertEquals(alice, AppState.currentUser.getUserId());
		assertEquals("alice", AppState.currentUser.getUserName());
		// The badge is filled by an asynchronous unread check, so it is awaited rather than
		// asserted at once.
		await(() -> main.msgBadge.getVisibility() == View.VISIBLE);
		assertEquals("1", main.msgBadge.getText().toString());
		assertEquals(View.GONE, main.noticeBadge.getVisibility());
		// and in the status bar, as msgAlert2 (on by default) allows
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("你有0条@我的和1条新评论", shadowOf(shadowOf(nm).getNotification(2)).getContentText());

		// logout as Settings offers it (UserInfoActivity's confirm)
		UserInfoActivity.showLogoutDialog(main);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ask_logout), shadowOf(confirm).getMessage());
		// Confirming clears the session state and the badge, blanks the saved password to an empty
		// string rather than removing it, and restarts MainActivity with isLogoff set.
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		assertFalse(AppState.loggedIn);
		assertNull(AppState.currentUser);
		assertEquals(View.GONE, main.msgBadge.getVisibility());
		assertEquals("", app.getSharedPreferences(app.getPackageName(), 0).getString("password_new", null));
		Intent restart = nextStarted(main);
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(restart.getBooleanExtra("isLogoff", false));
	}

	@Test
	public void mainMenuOffersLogoutOnlyWhileLoggedIn() throws Exception {
		MainActivity main = mainFrom(launch());
		// Item id 1 is the logout entry; it is hidden while nobody is logged in.
		assertFalse(menu(main).findItem(1).isVisible());

		int alice = login("alice").getUserId();
		server.addPost(server.addUser("bob", "secret"), server.addThread(alice, 2, "你好", "内容"), "回复你");
		main.sendBroadcast(new Intent("1"));
		// The badge turning visible shows that MainActivity has taken in the login after the
		// broadcast; only then is the menu rebuilt.
		await(() -> main.msgBadge.getVisibility() == View.VISIBLE);
		MenuItem logout = menu(main).findItem(1);
		assertTrue(logout.isVisible());
		assertEquals(app.getString(R.string.logout), logout.getTitle());
		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, logout);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ask_logout), shadowOf(confirm).getMessage());
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		assertNull(AppState.currentUser);
		// Logout blanks defaultUser to an empty string, whereas the expired-session path below
		// removes the key.
		assertEquals("", app.getSharedPreferences(app.getPackageName(), 0).getString("defaultUser", null));
		assertEquals(View.GONE, main.msgBadge.getVisibility());
		assertEquals(app.getString(R.string.hint_logout_success), ShadowToast.getTextOfLatestToast());
	}

	/** The options menu as the window makes it when the menu key is pressed. */
	static Menu menu(MainActivity main) {
		// A fresh RoboMenu on each call, so every check sees the menu as prepared for the current
		// login state.
		Menu menu = new RoboMenu(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		MainActivity main = mainFrom(launch());
		// Only an ACTION_DOWN is dispatched, and the exit question already appears on it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ask_exit), shadowOf(ask).getMessage());
		assertFalse(main.isFinishing());
		// Declining dismisses the question and keeps the activity open; the second press below
		// shows the question is asked again each time.
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void expiredSessionOffersToLogInAgain() throws Exception {
		app.getSharedPreferences(app.getPackageName(), 0).edit().putString("defaultUser", "alice").commit();
		// Marks the app as logged in without a real session, so the expired-session handling has
		// state to undo.
		AppState.loggedIn = true;
		// A running activity gives the relogin dialog a context, and the LoginActivity start is
		// recorded on it.
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ErrorToast.showError(app, new SessionExpiredException(), null);
		// idle() runs the dialog that showError posted for the SessionExpiredException.
		idle();
		AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录已过期，请重新登录", shadowOf(relogin).getMessage());
		click(relogin, DialogInterface.BUTTON_POSITIVE);
		assertFalse(AppState.loggedIn);
		// The key is removed entirely, so no saved login is restored on the next start.
		assertFalse(app.getSharedPreferences(app.getPackageName(), 0).contains("defaultUser"));
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
