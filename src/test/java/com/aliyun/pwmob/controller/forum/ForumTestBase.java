package com.aliyun.pwmob.controller.forum;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import stubs.ForumServer;
import unnamed.ApiClient;
import unnamed.Md5Utils;
import unnamed.UserApi;

/** The stand-in server on a free port, and a logged-out app pointed at it. */
abstract class ForumTestBase {
	ForumServer server;

	@Before
	public void startServer() throws Exception {
		// Local activities (the tabs of an ActivityGroup) launch without the SDK-sandbox check,
		// which Robolectric's package manager can't answer.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
				(FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		server = new ForumServer(AppConfig.key);
		server.start(0);
		AppConfig.serverApi = server.apiUrl();
		AppConfig.searchUrl = server.base() + "/cloud.php";
		ApiClient.clearCookies();
		AppState.autoRefresh = false;
		AppState.imageLoader = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in as the app's LoginTask does; returns the uid. */
	int login(String name) throws Exception {
		int uid = server.addUser(name, "secret");
		AppState.imageLoader = UserApi.login(name, Md5Utils.md5Hex("secret"));
		AppState.autoRefresh = true;
		return uid;
	}

	/** Runs the main looper until the condition holds (tasks run on AsyncTask threads). */
	static void await(BooleanSupplier condition) {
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
}
