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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.forum.ForumListActivity;
import com.aliyun.pwmob.controller.index.FocusActivity;
import com.aliyun.pwmob.controller.index.IndexActivity;
import com.aliyun.pwmob.controller.index.IndexHomeTest;
import com.aliyun.pwmob.controller.index.LatestImageActivity;
import com.aliyun.pwmob.controller.index.LatestThreadActivity;
import com.aliyun.pwmob.controller.index.TopicActivity;
import com.aliyun.pwmob.controller.more.AboutActivity;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ForumServer;
import unnamed.ApiClient;
import unnamed.ErrorToast;
import unnamed.Md5Utils;
import unnamed.SessionExpiredException;
import unnamed.User;
import unnamed.UserApi;

/** From the launcher through the splash to the tabs: update, saved login, unread badge, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.Host.class, RealTabShadows.Spec.class, RealTabShadows.Tabs.class, RealTabShadows.Group.class })
public class StartTest {

	ForumServer server;
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = new ForumServer(AppConfig.key);
		server.start(0);
		bindNotifyService(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Points the app at server, lets local activities (tab contents, pager pages) start, and does
	 * the host's part of binding the notify service.
	 */
	static void bindNotifyService(ForumServer server) {
		IndexHomeTest.allowLocalActivities();
		AppConfig.serverApi = server.apiUrl();
		ApiClient.clearCookies();
		AppState.autoRefresh = false;
		AppState.imageLoader = null;
		AppState.columnWidths = new int[] { 0, 0, 0, 0 };
		Application app = RuntimeEnvironment.getApplication();
		NotifyService service = Robolectric.setupService(NotifyService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotifyService.class),
				service.onBind(new Intent(app.getPackageName() + ".NOTIFY_SERVICE")));
	}

	static void waitUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Starts the launcher activity; returns the splash once its update dialog or MainActivity is there. */
	static AppActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AppActivity.class.getName(), launcher.getComponent().getClassName());
		final AppActivity splash = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
		waitUntil(() -> splash.updateDialog != null && splash.updateDialog.isShowing() || splash.isFinishing());
		return splash;
	}

	/** The splash has opened MainActivity: it is started from that Intent. */
	static MainActivity mainFrom(AppActivity splash) throws Exception {
		waitUntil(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** A dialog button; its listener runs from the main looper. */
	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherShowsSplashThenTabsWithTheHomePages() throws Exception {
		AppActivity splash = launch();
		assertNotNull(((TextView) splash.findViewById(R.id.title)).getText());
		MainActivity main = mainFrom(splash);

		assertEquals(5, main.tabHost.getTabWidget().getTabCount());
		String[] tags = { "index", "forum", "post", "message", "more" };
		int[] buttons = { R.id.main_radio_btn0, R.id.main_radio_btn1, R.id.main_radio_btn2, R.id.main_radio_btn3, R.id.main_radio_btn4 };
		for (int i = 0; i < 5; i++)
			assertEquals(tags[i], main.findViewById(buttons[i]).getTag());
		// First start: the guide is shown until tapped.
		assertEquals(View.VISIBLE, main.hintView.getVisibility());
		main.hintView.performClick();
		assertEquals(View.GONE, main.hintView.getVisibility());

		ActivityGroup index = (ActivityGroup) main.getLocalActivityManager().getActivity("index");
		assertTrue(index instanceof IndexActivity);
		Class[] pages = { FocusActivity.class, LatestThreadActivity.class, LatestImageActivity.class, TopicActivity.class };
		String[] ids = { "focus", "latestThread", "latestImage", "topic" };
		for (int i = 0; i < 4; i++)
			assertTrue(pages[i].isInstance(index.getLocalActivityManager().getActivity(ids[i])));

		// A radio tab switches the tab host.
		main.tabGroup.check(R.id.main_radio_btn1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("forum", main.tabHost.getCurrentTabTag());
		assertTrue(main.getCurrentActivity() instanceof ForumListActivity);
	}

	@Test
	public void offeredUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = "PK-stand-in-apk".getBytes("UTF-8");
		server.offerUpdate("2.0", "修复若干问题", apk);
		AppActivity splash = launch();
		AlertDialog dialog = splash.updateDialog;
		assertTrue(dialog.isShowing());
		assertEquals("修复若干问题", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void failedUpdateDownloadStillOpensTheTabs() throws Exception {
		server.offerUpdate("2.0", "修复若干问题", null);
		AppActivity splash = launch();
		splash.updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		mainFrom(splash);
		assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());
		assertFalse(splash.progressDialog.isShowing());
	}

	@Test
	public void savedLoginIsRestoredAndUnreadCommentShowsOnTheBadgeUntilLogout() throws Exception {
		int alice = server.addUser("alice", "secret");
		int bob = server.addUser("bob", "secret");
		server.addPost(bob, server.addThread(alice, 2, "你好", "内容"), "回复你");
		// A login saved by an earlier run: cookies and user info in the prefs.
		User user = UserApi.login("alice", Md5Utils.md5Hex("secret"));
		user.setUserName("alice");
		ApiClient.saveCookies(app, user);
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("defaultUser", "alice").commit();
		ApiClient.clearCookies();

		MainActivity main = mainFrom(launch());
		assertTrue(AppState.autoRefresh);
		assertEquals(alice, AppState.imageLoader.getUserId());
		waitUntil(() -> main.msgBadge.getVisibility() == View.VISIBLE);
		assertEquals("1", main.msgBadge.getText().toString());
		assertEquals(View.GONE, main.noticeBadge.getVisibility());
		// and in the status bar, as msgAlert2 (on by default) allows
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("你有0条@我的和1条新评论", shadowOf(shadowOf(nm).getNotification(2)).getContentText());

		main.onOptionsItemSelected(new RoboMenuItem(1));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ask_logout), shadowOf(confirm).getMessage());
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		assertFalse(AppState.autoRefresh);
		assertEquals(View.GONE, main.msgBadge.getVisibility());
		assertEquals("", app.getSharedPreferences(app.getPackageName(), 0).getString("defaultUser", null));
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		MainActivity main = mainFrom(launch());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.ask_exit), shadowOf(ask).getMessage());
		assertFalse(main.isFinishing());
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
		AppState.autoRefresh = true;
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ErrorToast.showError(app, new SessionExpiredException(), null);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录已过期，请重新登录", shadowOf(relogin).getMessage());
		click(relogin, DialogInterface.BUTTON_POSITIVE);
		assertFalse(AppState.autoRefresh);
		assertFalse(app.getSharedPreferences(app.getPackageName(), 0).contains("defaultUser"));
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
