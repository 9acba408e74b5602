/*
 * Entry screen for writing new posts, which requires login. When AppState.loggedIn is false, the
 * compose area is hidden and a LoginView overlay is added on top of the content. When it is true,
 * onResume shows the compose area with the current user's avatar and name. The three buttons open
 * a text post screen, a camera-or-album choice, or a topic list, and some results from those
 * screens close this one. A receiver for actions "1" and "2" is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.LoginView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class PostActivity extends com.aliyun.pwmob.controller.ImageActivity implements
		android.view.View.OnClickListener {
	private BroadcastReceiver receiver;
	LoginView loginView;
	LinearLayout composeLayout;
	public final int delay = 2000;

	/**
	 * The overlay is created and added once, over the whole content, and reused; later calls only
	 * make it visible again.
	 */
	final void showLoginView() {
		if (loginView == null) {
			loginView = new LoginView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			addContentView(loginView, params);
			loginView.setLoginListener(new PostViewListener(this));
		}
		loginView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true unconditionally; what that triggers is decided by the base ImageActivity.
	 */
	@Override
	public boolean requiresLogin() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 102 is passed on to this screen's caller before closing, and 14 closes
		// without setting a result. Other codes leave the screen open.
		if (resultCode == 102) {
			setResult(102);
			finish();
		} else if (resultCode == 14) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_compose_text:
			Intent postIntent = new Intent(PostActivity.this,
					ThreadPostActivity.class);
			// Text posts and topics share request code 100; onActivityResult looks only at the
			// result code.
			startActivityForResult(postIntent, 100);
			break;
		case R.id.btn_compose_image:
			final String[] items = new String[] { "相机拍摄", "手机相册", "取消" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The listener gets the same array, so its handling depends on this order: camera,
			// album, cancel.
			builder.setItems(items, new PhotoPickDialogListener(this, items));
			builder.create().show();
			break;
		case R.id.btn_compose_topic:
			Intent topicListIntent = new Intent(PostActivity.this,
					TopicListActivity.class);
			startActivityForResult(topicListIntent, 100);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_post, null);
		setContentView(view);

		IntentFilter filter = new IntentFilter();
		filter.addAction("1");
		filter.addAction("2");

		receiver = new PostReceiver(this);
		registerReceiver(receiver, filter);

		findViewById(R.id.btn_compose_text).setOnClickListener(this);
		findViewById(R.id.btn_compose_image).setOnClickListener(this);
		findViewById(R.id.btn_compose_topic).setOnClickListener(this);

		composeLayout = (LinearLayout) findViewById(R.id.compose_lay);
		// Without AppState.loggedIn, the compose area is hidden and the login overlay is shown
		// instead.
		if (AppState.loggedIn) {
			composeLayout.setVisibility(View.VISIBLE);
		} else {
			composeLayout.setVisibility(View.GONE);
			showLoginView();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked again on every resume so a login made on another screen shows the compose area;
		// the avatar and name come from AppState.currentUser only on this path.
		if (AppState.loggedIn) {
			composeLayout.setVisibility(View.VISIBLE);

			ImageView userIcon = (ImageView) findViewById(R.id.user_icon);
			AppState.getFaceCache().displayView(AppState.currentUser.getAvatarUrl(), userIcon);
			TextView userNameText = (TextView) findViewById(R.id.user_name);
			userNameText.setText(AppState.currentUser.getUserName());
		} else {
			composeLayout.setVisibility(View.GONE);
			showLoginView();
		}
	}
}
