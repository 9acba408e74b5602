/*
 * Hosts a LoginView as the whole login screen and shows its left button, wired to close the
 * screen. It also listens for action "1" from onCreate until onDestroy.
 */
package com.aliyun.pwmob.controller.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoginView;
import com.aliyun.pwmob.www_360qh_com.R;

public class LoginActivity extends BaseStatsActivity {
	private LoginView loginView;
	private BroadcastReceiver receiver;

	/**
	 * Asks the user to log in: OK hands the flag and activity to LoginDialogListener, and Cancel
	 * goes to DismissDialogListener.
	 */
	public static void showLoginPrompt(int flag, final Activity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.dialog_title)
				.setPositiveButton(android.R.string.ok, new LoginDialogListener(activity, flag))
				.setNegativeButton(android.R.string.cancel, new DismissDialogListener()).create();
		dialog.setMessage(activity.getString(R.string.hint_login));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginView = new LoginView(this);
		loginView.setLoginListener(new LoginFinishListenerImpl(this));
		loginView.findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
		loginView.findViewById(R.id.btn_left).setOnClickListener(new LoginCloseClickListener(this));
		setContentView(loginView);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("1");
		// The receiver for action "1" must live only as long as this activity, so onDestroy
		// removes it before the activity goes away.
		receiver = new LoginLogoffReceiver(this);
		this.registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
