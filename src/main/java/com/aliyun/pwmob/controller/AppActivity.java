package com.aliyun.pwmob.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.aidl.MsgService;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.UpdateInfo;

/**
 * The launcher: shows the splash with StartupTask's status (update check, saved login, notify
 * service) and opens MainActivity when start-up is done.
 */
public class AppActivity extends Activity implements Runnable, ServiceConnection {

	/** StartupTask waits on it while the update dialog is open. */
	final Object lock = new Object();
	boolean updateAnswered;
	volatile boolean startupDone;
	volatile String statusMessage;
	/** Hands the notify service the app's settings and the user restored at start. */
	ServiceConnection notifyConnection = this;
	AlertDialog updateDialog;
	ProgressDialog progressDialog;

	private TextView statusView;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app);
		statusView = (TextView) findViewById(R.id.title);
		// Its own thread: it waits for the update answer, and the download must not queue behind it.
		new StartupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		handler.post(this);
	}

	/** Shows the status every 100 ms until start-up is done, then opens the tabs. */
	public void run() {
		if (statusMessage != null)
			statusView.setText(statusMessage);
		if (startupDone) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			handler.postDelayed(this, 100);
		}
	}

	/** "立即更新": downloads the APK with progress; the installer follows. */
	void downloadUpdate(UpdateInfo info) {
		updateDialog.dismiss();
		new ApkDownloadTask(this, info).execute();
	}

	void showProgress(String title, String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** The download failed: start-up goes on without the update. */
	void downloadFailed() {
		progressDialog.dismiss();
		Toast.makeText(this, "下载更新失败", Toast.LENGTH_LONG).show();
		synchronized (lock) {
			lock.notify();
		}
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		MsgService notifyService = MsgService.Stub.asInterface(service);
		try {
			notifyService.setKey(AppConfig.key);
			notifyService.setIcon(R.drawable.desktop_logo);
			notifyService.setServerApi(AppConfig.serverApi);
			notifyService.setSid(AppConfig.sid);
			if (AppState.loggedIn) {
				notifyService.setUid(AppState.currentUser.getUserId());
				notifyService.setUsername(AppState.currentUser.getUserName());
			}
			notifyService.setAppPackage(AppConfig.appPackage);
		} catch (RemoteException e) {
			Log.e("AppActivity", "notify service", e);
		}
	}

	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
