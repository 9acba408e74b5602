package com.aliyun.pwmob.controller.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.ForumServer;
import unnamed.ApiClient;
import unnamed.ImageMode;
import unnamed.Md5Utils;
import unnamed.User;
import unnamed.UserApi;

/** Stand-in server on a free port, a clean logged-out state, and a wait for the app's tasks. */
public abstract class MoreUserTestBase {
	protected ForumServer server;

	@Before
	public void startServer() throws Exception {
		server = new ForumServer(AppConfig.key);
		server.start(0);
		AppConfig.serverApi = server.apiUrl();
		ApiClient.clearCookies();
		AppState.autoRefresh = false;
		AppState.imageLoader = null;
		AppState.displayMode = ImageMode.PIC_MODE;
		Arrays.fill(AppState.columnWidths, 0);
	}

	@After
	public void stopServer() {
		server.stop();
		AppState.autoRefresh = false;
		AppState.imageLoader = null;
		ApiClient.clearCookies();
	}

	/** A user made on the server and logged in as the app's login does. */
	protected User login(String name, String password) throws Exception {
		server.addUser(name, password);
		User user = UserApi.login(name, Md5Utils.md5Hex(password));
		AppState.imageLoader = user;
		AppState.autoRefresh = true;
		return user;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the app's tasks run on real threads). */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	public static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
