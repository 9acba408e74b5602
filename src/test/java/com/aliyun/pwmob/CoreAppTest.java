/*
 * Robolectric checks of app-wide behaviour that needs no server: start-up wiring, upload size by
 * network, crash and error reporting, routing of image progress, HTML parsing, plugin intents and
 * cache trimming. Each test enters the real code the way the platform would, through a broadcast,
 * the default uncaught-exception handler or a listener call. It then reads the static state or the
 * shadow record that entry leaves behind. This class does not extend AppTestSupport, so tests here
 * put back any static they change themselves.
 */
package com.aliyun.pwmob;

import static com.aliyun.pwmob.AppTestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.aliyun.pwmob.module.base.app.BaseApplication;
import com.aliyun.pwmob.view.ImageProcessView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppEnvironment;
import unnamed.CrashHandler;
import unnamed.DownloadProgress;
import unnamed.ErrorToast;
import unnamed.HtmlParser;
import unnamed.ImageLoadTask;
import unnamed.ImageOrigin;
import unnamed.NetworkMonitor;
import unnamed.PluginConfig;
import unnamed.SpanHandler;

@RunWith(RobolectricTestRunner.class)
public class CoreAppTest {

	/**
	 * The cast fails at construction if the manifest names a different Application class.
	 */
	private final PwmobApp app = (PwmobApp) RuntimeEnvironment.getApplication();

	@Test
	public void applicationStartsWithPluginsCrashHandlerAndNetworkMonitor() {
		// getInstance must return the very object Robolectric created, not a second one.
		assertSame(app, BaseApplication.getInstance());
		// The More grid: plugin.json of the app itself, found through its sharedUserId.
		PluginConfig[] items = AppState.pluginManager.getEnabledPlugins();
		assertEquals(3, items.length);
		assertEquals("我的帐号", items[0].getName());
		assertEquals(R.drawable.more_account, items[0].getIcons()[0].getResId());
		// Each entry must resolve to a component, so a url naming a missing class fails with that
		// entry's name as the message.
		for (PluginConfig item : items)
			assertNotNull(item.getName(), item.createIntent(app).getComponent());
		// onCreate must have installed CrashHandler as well as receivers for connectivity changes
		// and for screen-on.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
		assertNotNull(NetworkMonitor.getReceiver());
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
	}

	private static NetworkInfo network(int type, String subtypeName, boolean connected) {
		// A NetworkInfo in CONNECTED or DISCONNECTED state. The subtype name is set by reflection
		// because the factory takes none, and the expected sizes below differ only by that name.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, connected,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
		return info;
	}

	private int maxImageSizeOn(String wifiOrSubtype) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifi = wifiOrSubtype.equals("wifi");
		// Exactly one of Wi-Fi and mobile is connected, so the result depends on the chosen side
		// alone.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "", wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, wifiOrSubtype, !wifi));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Delivers the broadcast to the registered receiver before the size is read.
		idle();
		return AppState.getMaxImageSize();
	}

	@Test
	public void networkChangeChoosesUploadSize() {
		// Quality 0 follows the network: Wi-Fi gives 960, the HSPA and EVDO subtypes 640, and EDGE
		// 480.
		AppState.uploadQuality = 0;
		assertEquals(960, maxImageSizeOn("wifi"));
		assertEquals(640, maxImageSizeOn("HSPA"));
		assertEquals(640, maxImageSizeOn("EVDO rev. A"));
		assertEquals(480, maxImageSizeOn("EDGE"));
		// A chosen quality wins over the network.
		AppState.uploadQuality = 1;
		assertEquals(960, AppState.getMaxImageSize());
		// Put back by hand because resetState never runs for this class, and later tests in the
		// same process read this static.
		AppState.uploadQuality = 0;
	}

	@Test
	public void crashIsReportedMarkedAndEndsTheForegroundProcess() {
		ShadowLog.clear();
		// Calling the installed handler directly imitates an uncaught exception without ending the
		// test thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		// The crash leaves exit_code 1 in the prefs named after the package; -1 would mean the key
		// was never written.
		assertEquals(1, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getInt("exit_code", -1));
		// The report is logged under MobileProbe and must carry the sid line and the exception's
		// class and message.
		String report = ShadowLog.getLogsForTag("MobileProbe").get(0).msg;
		assertTrue(report, report.contains("sid:1<br>") && report.contains("IllegalStateException: boom"));
		// ShadowProcess records the kill instead of ending the JVM, so the test can check it.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void unknownErrorsGoToTheReporter() {
		// Anything unknown goes to the app's reporter.
		ShadowLog.clear();
		// Passes null as the third argument, with an exception type the error handling does not
		// recognise.
		ErrorToast.showError(app, new IllegalArgumentException("odd"), null);
		assertEquals("哎呀,不小心出错啦!", ShadowToast.getTextOfLatestToast());
		// The log was cleared first, so entry 0 is this report and not an earlier one.
		assertTrue(ShadowLog.getLogsForTag("MobileProbe").get(0).msg.contains("IllegalArgumentException: odd"));
	}

	@Test
	public void downloadProgressReachesOnlyTheViewsOfThatImage() {
		ImageProcessView loading = new ImageProcessView(app), other = new ImageProcessView(app);
		// other is marked as cached before it is registered and loading after; both start in the
		// cache state.
		other.setImageSource(ImageOrigin.cache);
		AppState.imageViewTasks.put(loading, "http://h/a.jpg");
		AppState.imageViewTasks.put(other, "http://h/b.jpg");
		loading.setImageSource(ImageOrigin.cache);
		DownloadProgress progress = new DownloadProgress("http://h/a.jpg");
		// 300 of 1200 bytes, a quarter of the image.
		progress.total = 1200;
		progress.downloaded = 300;
		// Calling the static listener directly plays the role of the download thread; the update
		// must find its views by URL in imageViewTasks.
		ImageLoadTask.listener.onProgress(progress);
		// Only the view loading a.jpg switches to the placeholder state, while the b.jpg view
		// keeps its cached bitmap.
		assertEquals(ImageOrigin.defaultImage, loading.getImageSource());
		assertEquals(ImageOrigin.cache, other.getImageSource());
	}

	@Test
	public void emIsItalicAndStrongIsBold() {
		// Each tag wraps one character, so index 0 holds the italic span and index 1 the bold one.
		Spanned s = HtmlParser.fromHtml("<em>a</em><strong>b</strong>");
		assertEquals(Typeface.ITALIC, s.getSpans(0, 1, StyleSpan.class)[0].getStyle());
		assertEquals(Typeface.BOLD, s.getSpans(1, 2, StyleSpan.class)[0].getStyle());
	}

	@Test
	public void patternMatchesAreReportedWhereTheyStandInTheText() {
		// Underlines whatever range it is given, so the span shows exactly where the match was
		// reported.
		SpanHandler underline = (whole, start, end, pattern, out) -> out.setSpan(new UnderlineSpan(), start, end, 0);
		// Offsets must count in the rendered text "abcd @x", not in the source with its b tags,
		// for the span to cover "@x".
		Spanned s = HtmlParser.fromHtml("<b>ab</b>cd @x", null, null, new String[] { "@\\w+" }, underline);
		UnderlineSpan u = s.getSpans(0, s.length(), UnderlineSpan.class)[0];
		assertEquals("@x", s.subSequence(s.getSpanStart(u), s.getSpanEnd(u)).toString());
	}

	@Test
	public void pluginUrlQueryBecomesExtrasEvenWithAKeyWithoutValue() throws Exception {
		// The query holds tab=2 and a bare from with no equals sign.
		PluginConfig p = PluginConfig.parse(app, new JSONObject("{\"url\":\"activity://com.aliyun.pwmob.controller.more.SearchActivity?tab=2&from\"}"));
		Intent intent = p.createIntent(app);
		assertEquals("2", intent.getStringExtra("tab"));
		// A key with no value becomes an empty-string extra instead of being dropped.
		assertEquals("", intent.getStringExtra("from"));
	}

	@Test
	public void cacheFolderPastTwoGigabytesIsClearedAtFirstUse() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "pwmob/" + app.getPackageName());
		File big = new File(dir, "big.bin");
		dir.mkdirs();
		try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
			// 3L << 30 is 3 × 2^30 = 3,221,225,472 bytes, past the two-gigabyte limit.
			f.setLength(3L << 30); // sparse: no disk used
		}
		// cachePath is kept in a static; saving it lets the finally block restore the value other
		// tests use.
		String before = ReflectionHelpers.getStaticField(AppEnvironment.class, "cachePath");
		try {
			ReflectionHelpers.setStaticField(AppEnvironment.class, "cachePath", null); // a new process
			// With the static cleared, this call is the first use, and it must empty a folder that
			// is over the limit.
			AppEnvironment.getCachePath();
			assertFalse(big.exists());
		} finally {
			ReflectionHelpers.setStaticField(AppEnvironment.class, "cachePath", before);
		}
	}
}
