package com.aliyun.pwmob.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aliyun.pwmob.AppTestSupport;
import com.aliyun.pwmob.www_360qh_com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The notify service's status-bar notifications follow the msgAlert settings and the logout. */
@RunWith(RobolectricTestRunner.class)
public class StartNotifyServiceTest extends AppTestSupport {

	@Test
	public void notificationsFollowTheAlertSettingsAndLogout() throws Exception {
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("msgAlert1", false).commit();
		NotifyService service = Robolectric.setupService(NotifyService.class);
		NotifyServiceBinder binder = (NotifyServiceBinder) service.onBind(new Intent());
		binder.setMaxCount(R.drawable.desktop_logo);
		binder.setBadgeCount(7);
		binder.markRead(app.getPackageName());
		ShadowNotificationManager bar = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

		service.update(new int[] { 2, 0, 0, 3 }); // 2 messages, 3 new fans (fan alerts off)
		assertEquals("你有2条未读短消息", shadowOf(bar.getNotification(0)).getContentText());
		assertNull(bar.getNotification(1));

		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("msgAlert1", true).commit();
		app.sendBroadcast(new Intent("40"));
		idle();
		service.update(new int[] { 2, 0, 0, 4 });
		assertEquals("你有4个新粉丝", shadowOf(bar.getNotification(1)).getContentText());

		app.sendBroadcast(new Intent("2"));
		idle();
		assertEquals(0, bar.size());
		assertEquals(0, service.uid);
	}
}
