package com.aliyun.pwmob.controller;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.aliyun.pwmob.aidl.MsgNumChangeListener;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.HttpMethod;

/**
 * The message-notification service (action &lt;package&gt;.NOTIFY_SERVICE). The app hands it the
 * server, key, site and the user through MsgService; it polls the server for the user's unread
 * counts (site messages, @me, comments, new fans), tells every registered MsgNumChangeListener when
 * they change, and posts a status-bar notification for new ones as the msgAlert0..2 settings allow.
 */
public class NotifyService extends Service implements Runnable {

	/** Time between two polls, in ms. */
	static long pollInterval = 60 * 1000;

	final RemoteCallbackList listeners = new RemoteCallbackList();
	int uid;
	int icon;
	String serverApi;
	String appPackage;
	/** The last counts the server gave: [0] messages, [1] @me, [2] comments, [3] new fans. */
	int[] counts;
	/** msgAlert0 messages, msgAlert1 new fans, msgAlert2 @me and comments. */
	boolean[] alerts = new boolean[3];
	Handler handler;
	private HandlerThread thread;
	private BroadcastReceiver receiver;
	private IBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		thread = new HandlerThread("NotifyService");
		thread.start();
		handler = new Handler(thread.getLooper());
		binder = new NotifyServiceBinder(this);
		loadAlerts();
		IntentFilter filter = new IntentFilter();
		String[] actions = { "20", "2", "40", "MSG_UNREAD_UPDATE", "updateCount" };
		for (String action : actions)
			filter.addAction(action);
		receiver = new NotifyServiceReceiver(this);
		registerReceiver(receiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		handler.removeCallbacks(this);
		thread.quit();
		listeners.kill();
		super.onDestroy();
	}

	synchronized void loadAlerts() {
		SharedPreferences settings = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		for (int i = 0; i < alerts.length; i++)
			alerts[i] = settings.getBoolean("msgAlert" + i, true);
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		for (int i = 0; i < alerts.length; i++)
			if (!alerts[i])
				nm.cancel(i);
	}

	/** Polls now, then every pollInterval while a user is set. */
	void pollNow() {
		handler.removeCallbacks(this);
		handler.post(this);
	}

	void stopPolling() {
		handler.removeCallbacks(this);
	}

	/** The user logged out: no more polling, counts and notifications are dropped. */
	synchronized void logout() {
		uid = 0;
		counts = null;
		stopPolling();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
	}

	public void run() {
		if (uid <= 0 || serverApi == null)
			return;
		try {
			update(fetchCounts());
		} catch (Exception e) {
			Log.w("NotifyService", "unread counts: " + e);
		}
		handler.postDelayed(this, pollInterval);
	}

	/**
	 * message.unread.get through the app's ApiClient: this service runs in the app's process, so the
	 * request goes signed with the settings handed over (the same as AppConfig's) and carries the
	 * login session the counts belong to.
	 */
	int[] fetchCounts() {
		Map params = new HashMap();
		params.put("uid", String.valueOf(uid));
		JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Get, "message.unread.get", params);
		return new int[] { result.optInt("message"), result.optInt("at"), result.optInt("comment"), result.optInt("fans") };
	}

	/** New counts: the listeners hear of a change, and new unread items are notified. */
	synchronized void update(int[] now) {
		if (Arrays.equals(now, counts))
			return;
		int[] old = counts == null ? new int[4] : counts;
		counts = now;
		int n = listeners.beginBroadcast();
		for (int i = 0; i < n; i++)
			tell((MsgNumChangeListener) listeners.getBroadcastItem(i));
		listeners.finishBroadcast();
		notifyNew(0, alerts[0], now[0], old[0], "你有" + now[0] + "条未读短消息");
		notifyNew(1, alerts[1], now[3], old[3], "你有" + now[3] + "个新粉丝");
		notifyNew(2, alerts[2], now[1] + now[2], old[1] + old[2], "你有" + now[1] + "条@我的和" + now[2] + "条新评论");
	}

	/** Gives listener the counts known so far. */
	synchronized void tell(MsgNumChangeListener listener) {
		if (counts == null)
			return;
		try {
			listener.onMsgNumChanged(counts[0], counts[1], counts[2], counts[3]);
		} catch (RemoteException e) {
			Log.w("NotifyService", "listener gone: " + e);
		}
	}

	private void notifyNew(int id, boolean allowed, int now, int old, String text) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (now == 0) {
			nm.cancel(id);
		} else if (allowed && now > old) {
			Intent open = new Intent().setClassName(appPackage, MainActivity.class.getName())
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new Notification.Builder(this).setSmallIcon(icon)
					.setContentTitle(getString(R.string.app_name)).setContentText(text).setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT))
					.build();
			nm.notify(id, notification);
		}
	}
}
