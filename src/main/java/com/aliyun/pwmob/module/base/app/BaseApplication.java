/*
 * Process-wide base of the app. The constructor publishes the instance, and onCreate installs a
 * CrashHandler as the default uncaught-exception handler, initialises AppEnvironment and registers
 * with NetworkMonitor. cleanupAndExit unregisters the network receiver and then kills the process.
 */
package com.aliyun.pwmob.module.base.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import unnamed.AppEnvironment;
import unnamed.ConnectivityListener;
import unnamed.CrashHandler;
import unnamed.CrashReporter;
import unnamed.NetworkMonitor;

/**
 * Base of the app's Application: keeps the instance for code without a Context, installs the crash
 * handler, records the app environment and listens for network changes.
 */
public abstract class BaseApplication extends Application implements CrashReporter, ConnectivityListener {

	private static BaseApplication instance;

	public BaseApplication() {
		// Set at construction, so static code reached from onCreate already finds it.
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		AppEnvironment.init(this);
		NetworkMonitor.register(this);
	}

	/**
	 * True when this app's process is the one the user sees.
	 */
	public boolean isAppForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// The system may return null here, and that counts as not foreground.
		if (processes == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Only the first process named after the package is checked, and only
			// IMPORTANCE_FOREGROUND counts; a visible or service importance returns false.
			if (info.processName.equals(getPackageName()))
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		}
		return false;
	}

	public void exitProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void cleanupAndExit() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this must follow the registration and run only once.
		unregisterReceiver(NetworkMonitor.getReceiver());
		exitProcess();
	}
}
