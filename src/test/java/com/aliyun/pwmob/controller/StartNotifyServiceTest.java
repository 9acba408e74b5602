/*
 * Checks that NotifyService's polling turns unread counts into status-bar notifications only where
 * the msgAlert preferences allow. The binder gets its server API, icon, uid and package by hand
 * before anything can be posted. The shadow notification manager is then read by id: id 0 carries
 * the message count and id 1 the new-fan count. Turning msgAlert1 on between polls lets a second
 * follower appear at id 1. A final broadcast leaves the bar empty and the service's uid at 0.
 */
package com.aliyun.pwmob.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.MessageApi;
import unnamed.UserApi;

/** The notify service's status-bar notifications follow the msgAlert settings and the logout. */
@RunWith(RobolectricTestRunner.class)
public class StartNotifyServiceTest extends AppTestSupport {

	@Test
	public void pollNotifiesAsTheAlertSettingsAllowAndLogoutClears() throws Exception {
		int alice = server.addUser("alice", "secret");
		login("bob");
		MessageApi.sendMessage(alice, "你好", "在吗");
		MessageApi.sendMessage(alice, "你好", "明天见");
		UserApi.followUser(alice);
		login("alice");
		// Written with commit(), which is synchronous, and before the service is set up, so the
		// setting is already in place for the first poll.
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("msgAlert1", false).commit();
		NotifyService service = Robolectric.setupService(NotifyService.class);
		// Robolectric sets up the service but binds nothing, so the binder is taken from onBind
		// directly and configured as a host would after binding.
		NotifyServiceBinder binder = (NotifyServiceBinder) service.onBind(new Intent());
		binder.setServerApi(AppConfig.serverApi);
		binder.setIcon(R.drawable.desktop_logo);
		binder.setUid(alice);
		binder.setAppPackage(app.getPackageName());
		ShadowNotificationManager bar = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

		// 2 messages and a new fan, whose alerts are off
		await(() -> bar.getNotification(0) != null);
		assertEquals("你有2条未读短消息", shadowOf(bar.getNotification(0)).getContentText());
		// Fan alerts are off, so nothing is posted at id 1 even though alice already has a
		// follower.
		assertNull(bar.getNotification(1));

		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("msgAlert1", true).commit();
		app.sendBroadcast(new Intent("40"));
		login("carol");
		UserApi.followUser(alice);
		login("alice");
		// After this broadcast a notification appears at id 1 that counts both followers, the
		// first from bob and the second from carol.
		app.sendBroadcast(new Intent("MSG_UNREAD_UPDATE"));
		await(() -> bar.getNotification(1) != null);
		assertEquals("你有2个新粉丝", shadowOf(bar.getNotification(1)).getContentText());

		app.sendBroadcast(new Intent("2"));
		idle();
		// idle() runs the receiver on the main looper; after it every notification is gone and the
		// service's uid has been reset to 0.
		assertEquals(0, bar.size());
		assertEquals(0, service.uid);
	}
}
