/*
 * Base class for Robolectric tests that drive the real app against a local ForumServer. Each test
 * first runs resetState, turns one sandbox flag off and starts a server on a free port whose URLs
 * are written into AppConfig. At the end it waits for AsyncTask's pool to drain, stops the server
 * and resets again. Subclasses move activities forward with login, start, await and idle, and the
 * empty shadow classes let the framework's own tab code run in place of Robolectric's tab stubs.
 */
package com.aliyun.pwmob;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.TabHost;

import com.aliyun.pwmob.controller.index.LatestThreadActivity;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import stubs.ForumServer;
import unnamed.ApiClient;
import unnamed.ImageMode;
import unnamed.Md5Utils;
import unnamed.User;
import unnamed.UserApi;

/**
 * What the tests share: the stand-in server on a free port with the started app pointed at it, the
 * static state of a fresh process (logged out, no cookies) before and after each test, a login, and
 * a wait that lets the main looper's time pass while the app's tasks run on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	/**
	 * A new server for every test; null until startServer runs.
	 */
	protected ForumServer server;
	protected final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Reset before as well as after, so this test does not depend on what a test outside this
		// base class left in the statics.
		resetState();
		// Local activities (ActivityGroup tabs and pages) start through ActivityThread, whose
		// SDK-sandbox check needs a system context Robolectric lacks: off, as on older Android.
		FeatureFlags flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		// Reuses the fake if an earlier test already installed one; otherwise it wraps the real
		// flags, so every other flag keeps its value.
		FakeFeatureFlagsImpl fake = flags instanceof FakeFeatureFlagsImpl ? (FakeFeatureFlagsImpl) flags : new FakeFeatureFlagsImpl(flags);
		fake.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", fake);
		server = new ForumServer(AppConfig.key);
		// Port 0 lets the system pick a free port, so repeated runs do not collide; apiUrl and
		// base then report the port that was chosen.
		server.start(0);
		// Overwriting these statics sends the app's API and search calls to this server instead of
		// the configured host.
		AppConfig.serverApi = server.apiUrl();
		AppConfig.searchUrl = server.base() + "/cloud.php";
	}

	@After
	public void stopServer() {
		// The tasks this test started end here, against its server, and not in the next test.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Both checks are needed: a task still queued but not yet started would otherwise run
		// after server.stop and fail, or reach the next test's server.
		await(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
		server.stop();
		resetState();
	}

	/** Static fields the Application's onCreate leaves alone, as a fresh process has them. */
	static void resetState() {
		// Cookies from an earlier login would otherwise go out with the next request.
		ApiClient.clearCookies();
		AppState.loggedIn = false;
		AppState.currentUser = null;
		AppState.registerAllowed = false;
		AppState.displayMode = ImageMode.PIC_MODE;
		// Four unread counters at zero and three alert flags on, matching what a fresh process
		// starts with.
		AppState.unreadCounts = new int[] { 0, 0, 0, 0 };
		AppState.msgAlerts = new boolean[] { true, true, true };
		AppState.uploadQuality = AppState.networkType = 0;
		AppState.firstStartGuide = AppState.latestImageGuide = AppState.threadListGuide = AppState.focusImageGuide = AppState.threadInfoGuide = 0;
		LatestThreadActivity.favorNeedsRefresh = LatestThreadActivity.followNeedsRefresh = false;
	}

	/** Logs name in (password "secret", made on the server the first time) as the app's login task does. */
	protected User login(String name) throws Exception {
		// addUser throws once the name exists, so logging the same name in twice within one test
		// reuses the account.
		try {
			server.addUser(name, "secret");
		} catch (RuntimeException alreadyRegistered) {
		}
		// Starting with no cookies makes this a fresh login even when another user was logged in
		// before.
		ApiClient.clearCookies();
		// The password is sent as its MD5 hex, the same form the app's login task sends.
		User user = UserApi.login(name, Md5Utils.md5Hex("secret"));
		// These two statics are set here by hand because only the user object comes back from the
		// call.
		AppState.currentUser = user;
		AppState.loggedIn = true;
		return user;
	}

	/** Lets the main looper's time pass until the condition holds. */
	public static void await(BooleanSupplier condition) {
		// 20-second real-time limit. Each round moves the looper 10 ms forward in simulated time
		// and sleeps 10 ms of real time, so background threads get to run and post their results.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean())
				return;
			// Checked only after the condition, so a condition met in the last round still passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void idle() {
		// Runs every message already due on the main looper without moving the clock forward,
		// unlike await.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A dialog button; its listener runs from the main looper. */
	public static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Lets the dismissal and the listener's messages run before the caller checks any state.
		idle();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass fixes the component even if the caller's Intent has none, and setup drives the
		// activity through create, start, resume and visible.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	public static Intent nextStarted(Activity a) {
		// Takes the next started Intent off the shadow's queue, so two calls return two successive
		// starts.
		return shadowOf(a).getNextStartedActivity();
	}

	/** A JPEG in the app's cache, on a storage with room for it. */
	public static File jpeg(String name, int width, int height) throws Exception {
		// Registers 100 blocks total, free and available for external storage, so code that checks
		// free space sees room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// An all-black image of the requested size; only its dimensions matter to the shrink
		// checks.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/*
	 * Robolectric's shadows of TabHost, TabActivity and ActivityGroup only record the tabs and start
	 * no tab content. These add nothing, so the framework's code runs and TabHost starts each tab's
	 * activity through the LocalActivityManager, as on a device. Use with
	 * @Config(shadows = { AppTestSupport.Host.class, AppTestSupport.Spec.class, AppTestSupport.Tabs.class, AppTestSupport.Group.class }).
	 */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}
}
