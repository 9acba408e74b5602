/*
 * Holds three notification toggles for messages, new fans and pushed messages. Each starts from
 * AppState.msgAlerts at index 0, 1 or 2. A tap flips the box, updates AppState, saves the value to
 * shared preferences, and broadcasts "40".
 */
package com.aliyun.pwmob.controller.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class SetNotifyActivity extends BaseStatsActivity implements View.OnClickListener {
	/**
	 * Uses the preferences file named after the package, the same one FeedBackActivity reads its
	 * "face" entry from.
	 */
	private SharedPreferences preferences;
	/**
	 * One editor is reused for every toggle, and each commit writes the value just put.
	 */
	private SharedPreferences.Editor preferencesEditor;

	private LoadingCheckBox msgNotifyView;
	private LoadingCheckBox fansNotifyView;
	private LoadingCheckBox pushNotifyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_set_notify, null);
		setContentView(view);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);

		preferencesEditor = preferences.edit();
		msgNotifyView = (LoadingCheckBox) findViewById(R.id.msg_notify_set);
		// The starting states come from AppState and are not read from preferences here, so
		// AppState must already hold the saved values.
		msgNotifyView.setChecked(AppState.msgAlerts[0]);
		msgNotifyView.setOnClickListener(this);
		fansNotifyView = (LoadingCheckBox) findViewById(R.id.fans_notify_set);
		fansNotifyView.setChecked(AppState.msgAlerts[1]);
		fansNotifyView.setOnClickListener(this);
		pushNotifyView = (LoadingCheckBox) findViewById(R.id.pushMsg_notify_set);
		pushNotifyView.setChecked(AppState.msgAlerts[2]);
		pushNotifyView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			this.finish();
			break;
		case R.id.msg_notify_set:
			// Each toggle flips its view, copies the state into AppState.msgAlerts, and saves it
			// under "msgAlert" plus the same index (0 messages, 1 fans, 2 push). It then
			// broadcasts "40". commit() writes synchronously, so the value is stored before the
			// broadcast goes out.
			msgNotifyView.setChecked(!msgNotifyView.isChecked());
			AppState.msgAlerts[0] = msgNotifyView.isChecked();
			preferencesEditor.putBoolean("msgAlert0", AppState.msgAlerts[0]);
			preferencesEditor.commit();
			sendBroadcast(new Intent("40"));
			break;
		case R.id.fans_notify_set:
			fansNotifyView.setChecked(!fansNotifyView.isChecked());
			AppState.msgAlerts[1] = fansNotifyView.isChecked();
			preferencesEditor.putBoolean("msgAlert1", AppState.msgAlerts[1]);
			preferencesEditor.commit();
			sendBroadcast(new Intent("40"));
			break;
		case R.id.pushMsg_notify_set:
			pushNotifyView.setChecked(!pushNotifyView.isChecked());
			AppState.msgAlerts[2] = pushNotifyView.isChecked();
			preferencesEditor.putBoolean("msgAlert2", AppState.msgAlerts[2]);
			preferencesEditor.commit();
			sendBroadcast(new Intent("40"));
			break;
		}
	}
}
