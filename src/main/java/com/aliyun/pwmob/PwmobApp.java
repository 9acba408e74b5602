/*
 * Application subclass that sets up global state at startup and handles exit, crash and network
 * changes. onCreate copies resource strings into AppConfig, creates the AppState task maps and
 * installs ImageProgressListener and ErrorReporter. It also restores the font size index, loads
 * plugins and registers the screen receiver that cleanupAndExit unregisters. The exit_code entry
 * in the package-named preferences records 0 on a normal exit and 1 on a crash.
 */
package com.aliyun.pwmob;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.aliyun.pwmob.module.base.app.BaseApplication;
import com.aliyun.pwmob.www_360qh_com.R;
import com.cnzz.mobile.android.sdk.MobileProbe;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConnectivityListener;
import unnamed.ErrorToast;
import unnamed.ImageLoadTask;
import unnamed.PluginManager;
import unnamed.TimeUtils;

public class PwmobApp extends BaseApplication implements ConnectivityListener {
	
	private BroadcastReceiver screenReceiver;
	
	/**
	 * Joins the current time, AppConfig.sid, AppConfig.url and the error with <br> separators,
	 * turning each newline in the error into <br>; for example, the error "a\nb" ends the report
	 * as "a<br>b".
	 */
	static String buildErrorReport(String error) {
		StringBuilder report = new StringBuilder();
		report.append("日期:").append(TimeUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
		report.append("<br>");
		report.append("sid:").append(AppConfig.sid);
		report.append("<br>");
		report.append("url:").append(AppConfig.url);
		report.append("<br>");
		report.append(error.replaceAll("\n", "<br>"));
		return report.toString();
	}
	
	@Override
	public void cleanupAndExit() {
		// commit writes synchronously, so exit_code 0 is stored before the receiver is
		// unregistered and the parent cleanup runs.
		getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("exit_code", 0).commit();
		unregisterReceiver(screenReceiver);
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 8)
			MobileProbe.a(this);
		super.cleanupAndExit();
	}
	
	@Override
	public void onCrash(String error) {
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 8)
			MobileProbe.a(this, buildErrorReport(error));
		getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("exit_code", 1).commit();
		// The process is ended only when the app is in the foreground; otherwise it keeps running
		// after exit_code 1 is stored.
		if (isAppForeground())
			exitProcess();
	}
	
	@Override
	public void updateNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Wi-Fi is checked first, so networkType is 0 whenever Wi-Fi is connected, even if mobile
		// data is too.
		if (wifi != null && wifi.isConnected() && wifi.isAvailable())
			// 当前Wifi连接可用
			AppState.networkType = 0;
		else if (mobile != null && mobile.isConnected() && mobile.isAvailable()) {
			// 当前数据连接可用
			String type = mobile.getSubtypeName();
			// Only these subtype names count as fast and give 1; any other connected mobile
			// subtype gives 2.
			if (type.equals("TD-HSDPA") || type.equals("HSPA")
					|| type.startsWith("EVDO"))
				AppState.networkType = 1;
			else
				AppState.networkType = 2;
		}
		else
			AppState.networkType = 2;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.appPackage = this.getPackageName();
		AppConfig.sid = this.getResources().getString(R.string.sid);
		AppConfig.serverApi = this.getResources().getString(R.string.server_api);
		AppConfig.key = this.getResources().getString(R.string.key);
		AppConfig.url = this.getResources().getString(R.string.url);
		AppConfig.searchUrl = AppConfig.url + "cloud.php";
		AppConfig.webBid = this.getResources().getString(R.string.web_bid);
		AppConfig.webSid = this.getResources().getString(R.string.web_sid);
		// Both maps must exist before the progress listener is installed, because
		// ImageProgressListener synchronizes on them.
		AppState.imageViewTasks = new ConcurrentHashMap();
		AppState.zoomViewTasks = new ConcurrentHashMap();
		ImageLoadTask.setListener(new ImageProgressListener(this));
		int index = getSharedPreferences(getPackageName(), MODE_PRIVATE)
				.getInt("font_size_index", -1);
		// -1 means no stored preference, in which case index 1 is used.
		if (index > -1)
			AppState.fontSizeIndex = index;
		else
			AppState.fontSizeIndex = 1;
		// Plugin loading errors are printed and ignored, so pluginManager or plugins may stay
		// unset.
		try {
			AppState.pluginManager = new PluginManager();
			AppState.pluginManager.loadInstalledPlugins(this);
			AppState.plugins = PluginManager.loadPlugins(this, "plugins/index.json");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ErrorToast.errorListener = new ErrorReporter(this);
		
		// Kept in a field so that cleanupAndExit can unregister the same receiver.
		screenReceiver = new ScreenReceiver(this);
        IntentFilter filter = new IntentFilter(); 
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
	}
}
