/*
 * Drives the "more" screens through their visible controls and checks where each one leads. Every
 * test starts an activity with the shared `start` helper. It acts on views by id, then reads the
 * next launched Intent with `nextStarted` or polls with `await` until background work shows up in
 * the UI. Global counters in `AppState` are set before a screen starts, because the screens read
 * them while being built. The plugin test installs a package and loads plugins before
 * `MoreActivity` starts, so the grid is built with the extra entry.
 */
package com.aliyun.pwmob.controller.more;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;
import com.aliyun.pwmob.controller.index.IndexWebActivity;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.PunchInfo;
import unnamed.UserApi;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest extends AppTestSupport {

	/**
	 * Reads a TextView's current text by id; it throws ClassCastException if the id belongs to a
	 * view of another type.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void moreGridStartsPluginsAndShowsTheFansBadge() throws Exception {
		// Slot 3 of the unread counters feeds the new-fans badge, and it must be set before the
		// activity starts so the first bind shows "3".
		AppState.unreadCounts[3] = 3;
		MoreActivity m = start(MoreActivity.class, new Intent());
		GridView grid = (GridView) m.findViewById(R.id.grid);
		// Without installed plugins the grid holds exactly three built-in entries, with the search
		// entry at position 1.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("搜索", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
		grid.performItemClick(null, 1, 0);
		assertEquals(SearchActivity.class.getName(), nextStarted(m).getComponent().getClassName());
		// Position 0 is the account entry; the test expects it to open the login screen carrying a
		// "userinfo" extra.
		grid.performItemClick(null, 0, 0);
		Intent account = nextStarted(m);
		assertEquals(LoginActivity.class.getName(), account.getComponent().getClassName());
		assertTrue(account.hasExtra("userinfo"));

		assertEquals("3", text(m, R.id.new_fans_num));
		// Broadcasting action "5" must hide the badge and zero the shared counter; `await` is
		// needed because the receiver runs on a later looper turn.
		m.sendBroadcast(new Intent("5"));
		await(() -> m.findViewById(R.id.new_fans_num).getVisibility() == View.GONE);
		assertEquals(0, AppState.unreadCounts[3]);

		// WebActivity loads exactly the "url" extra it was given.
		WebActivity w = start(WebActivity.class, new Intent().putExtra("url", server.base() + "/page"));
		assertEquals(server.base() + "/page", shadowOf(w.webView).getLastLoadedUrl());
	}

	@Test
	public void installedPluginEntryOpensItsPageInIndexWeb() throws Exception {
		// The plugin package's part: an apk sharing the app's user id, with plugins/plugin.json.
		File apk = new File(app.getCacheDir(), "plugin.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/plugins/plugin.json"));
			zip.write(("{\"plugins\":[{\"url\":\"activity://" + IndexWebActivity.class.getName() + "?url=" + server.base()
					+ "/page\",\"name\":\"网页\",\"index\":4,\"default\":true}]}").getBytes("UTF-8"));
		}
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = "com.aliyun.pwmob.plugin.web";
		plugin.sharedUserId = "com.aliyun.pwmob";
		plugin.applicationInfo = new ApplicationInfo();
		plugin.applicationInfo.packageName = plugin.packageName;
		// Both source paths point at the zip, so whichever one the plugin loader reads finds
		// assets/plugins/plugin.json.
		plugin.applicationInfo.sourceDir = plugin.applicationInfo.publicSourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(plugin);

		// Plugins are read once from the package manager here, so the install above must come
		// first and the activity must start after.
		AppState.pluginManager.loadInstalledPlugins(app);
		MoreActivity m = start(MoreActivity.class, new Intent());
		GridView grid = (GridView) m.findViewById(R.id.grid);
		// The plugin entry appears at grid position 3, right after the three built-in entries.
		assertEquals("网页", ((TextView) grid.getAdapter().getView(3, null, grid)).getText().toString());
		grid.performItemClick(null, 3, 0);
		Intent open = nextStarted(m);
		assertEquals(IndexWebActivity.class.getName(), open.getComponent().getClassName());
		IndexWebActivity web = start(IndexWebActivity.class, open);
		assertEquals(server.base() + "/page", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void searchShowsHotWordsResultsAndNoResults() throws Exception {
		int bob = server.addUser("bob", "pw");
		int tid = server.addThread(bob, 2, "安卓开发 #编程#", "内容");
		SearchActivity s = start(SearchActivity.class, new Intent());
		// Waits for the hot-word row to be filled before typing, so that load cannot land while
		// the search below runs.
		await(() -> "编程".equals(text(s, R.id.item_text)));

		((EditText) s.findViewById(R.id.et_search_subject)).setText("安卓");
		s.findViewById(R.id.btn_search).performClick();
		await(() -> s.resultAdapter.getCount() == 1);
		assertEquals("共找到1个帖子", s.subjectText.getText().toString());
		// List positions count header views, so the header count is the position of the first
		// result row.
		s.resultList.performItemClick(null, s.resultList.getHeaderViewsCount(), 0);
		Intent open = nextStarted(s);
		assertEquals(ThreadInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(tid, open.getIntExtra("tid", 0));

		((EditText) s.findViewById(R.id.et_search_subject)).setText("没有这个词");
		s.findViewById(R.id.btn_search).performClick();
		// A search with no match must both empty the adapter and show the no-data text; the two
		// are awaited together because they update asynchronously.
		await(() -> s.resultAdapter.getCount() == 0 && "无搜索结果".equals(text(s, R.id.tv_nodata)));
	}

	@Test
	public void dailySignInAsksForLoginThenSigns() throws Exception {
		DaliySignActivity out = start(DaliySignActivity.class, new Intent());
		// Without a logged-in user the sign screen finishes at once and hands off to login with
		// the "daliysign" flag set.
		assertTrue(out.isFinishing());
		Intent login = nextStarted(out);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("daliysign", false));

		login("me");
		DaliySignActivity a = start(DaliySignActivity.class, new Intent());
		// The sign button becomes visible only after the punch status has loaded for the logged-in
		// user.
		await(() -> a.signButton.getVisibility() == View.VISIBLE);
		a.signButton.performClick();
		await(() -> a.signButton.getVisibility() == View.GONE);
		assertEquals("今日你已经获取", a.signText.getText().toString());
		// Reads the state back through the API rather than the UI, so one click must record a
		// signed day with a count of 1.
		PunchInfo info = UserApi.getPunchInfo(AppState.currentUser.getUserId());
		assertTrue(info.isSigned());
		assertEquals(1, info.getDays());
	}

	@Test
	public void feedbackNeedsTextThenIsSent() throws Exception {
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id set here is expected verbatim at the end of the stored feedback line,
		// followed by " | " and the text.
		shadowOf(phone).setDeviceId("860000000000001");
		FeedBackActivity f = start(FeedBackActivity.class, new Intent());
		f.findViewById(R.id.btn_post).performClick();
		// An empty body is rejected on the spot with a toast and nothing is sent.
		assertEquals("意见反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		f.contentEdit.setText("很好用");
		f.findViewById(R.id.btn_post).performClick();
		await(f::isFinishing);
		assertEquals("意见反馈成功，谢谢您的支持!", ShadowToast.getTextOfLatestToast());
		assertTrue(server.feedbacks().get(0).endsWith("860000000000001 | 很好用"));
	}
}
