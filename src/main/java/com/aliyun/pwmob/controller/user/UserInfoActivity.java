/*
 * Shows one user's profile as a header above a list loaded by UserInfoLoader tasks. onCreate reads
 * the user id from "uid", falling back to the logged-in user when it is 0 or absent, and sets the
 * title and follow button for own versus other accounts. It then registers a receiver for actions
 * "4", "5" and "6" and starts the first load. updateView fills the header once the user field
 * holds a loaded user. The header's main button either changes the avatar through a camera or
 * gallery choice, a crop step and an updateFace task, or opens a new message.
 */
package com.aliyun.pwmob.controller.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.message.MessageNewActivity;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ImageMode;
import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.User;

public class UserInfoActivity extends BaseStatsActivity implements View.OnClickListener {
	/**
	 * Fixed cache file shared by the capture step (request 100) and the crop result (request 101),
	 * so each new avatar overwrites the previous one.
	 */
	static String avatarPath = CameraPaths.getCachePath() + "images/cur_face.jpg";

	User user;
	LoadingCheckBox followButton;
	LoadMoreListView listView;
	UserInfoAdapter adapter;
	private LinearLayout headerView;
	Button updateFaceButton;
	ImageView accountIcon;
	int lastThreadId;
	int userId;
	TextView newFansNum;
	private String sexText;
	private BroadcastReceiver receiver;
	int postCount = 0;

	/**
	 * Builds a crop request for a square 80x80 image whose bitmap comes back inline in the
	 * result's "data" extra rather than as a file.
	 */
	public static Intent createCropIntent(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * OK goes to LogoffConfirmListener with the activity; Cancel goes to NoOpDialogListener.
	 */
	public static void showLogoutDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.ask_logout);
		builder.setTitle(R.string.dialog_title);
		builder.setPositiveButton(android.R.string.ok, new LogoffConfirmListener(activity));
		builder.setNegativeButton(android.R.string.cancel, new NoOpDialogListener());
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Runs the action as a UserInfoActionTask with no views passed in.
	 */
	void performAction(UserInfoAction action) {
		executeTask(new UserInfoActionTask(this, new View[0], action));
	}

	/**
	 * Needs user and headerView set, so call it only after user has been loaded. Sex 1 and 2 show
	 * a label, and any other value hides it. The reply count is shown as its absolute value, so -7
	 * and 7 both display 7. The post count comes from postCount, not from user.
	 */
	public void updateView() {
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			AppState.getFaceCache().displayView(user.getAvatarUrl(), accountIcon);
		} else {
			accountIcon.setVisibility(View.GONE);
		}
		((TextView) headerView.findViewById(R.id.account)).setText(user.getUserName());
		TextView sexView = (TextView) headerView.findViewById(R.id.account_sex);
		if (user.getSex() == 1) {
			headerView.findViewById(R.id.account_sex).setVisibility(View.VISIBLE);
			sexText="男";
		} else if (user.getSex() == 2) {
			headerView.findViewById(R.id.account_sex).setVisibility(View.VISIBLE);
			sexText="女";
		} else {
			sexText=" ";
			headerView.findViewById(R.id.account_sex).setVisibility(View.GONE);
		}
		sexView.setText(sexText);
		int replyNum = 0;
		if (user.getReplyNum() < 0) {
			replyNum = -user.getReplyNum();
		} else {
			replyNum = user.getReplyNum();
		}

		((TextView) headerView.findViewById(R.id.address)).setText(user.getAddress());
		
		((TextView) headerView.findViewById(R.id.user_post_num)).setText(postCount + "");
		((TextView) headerView.findViewById(R.id.user_reply_num)).setText(replyNum + "");
		((TextView) headerView.findViewById(R.id.user_follow_num)).setText(user.getFollowNum() + "");
		((TextView) headerView.findViewById(R.id.user_fans_num)).setText(user.getFansNum() + "");
		// followButton is assigned only when onCreate saw a different user id, and this check on
		// userId matches that.
		if (userId != AppState.currentUser.getUserId()) {
			followButton.setOnCheckListener(new UserInfoFollowToggleListener(this));
			// The listener reads a checked box as a change from user's follow state, so a freshly
			// loaded user starts it unchecked.
			followButton.setCheckedState(false);
		}
		// On the own profile this relabels the header button "更改头像". onClick compares that exact
		// text to choose between the avatar dialog and sending a message, so both strings must
		// change together.
		if (user.getUserId() == AppState.currentUser.getUserId()) {
			((TextView) headerView.findViewById(R.id.update_face)).setText("更改头像");
		} else if (user.isFollowing()) {
			// The background shows the follow state: tool_follow while following, tool_follow_over
			// otherwise.
			followButton.setVisibility(View.VISIBLE);
			followButton.setBackgroundResource(R.drawable.tool_follow);
		} else {
			followButton.setVisibility(View.VISIBLE);
			followButton.setBackgroundResource(R.drawable.tool_follow_over);
		}
	}

	public void loadList(RefreshAction refreshAction) {
		executeTask(new UserInfoLoader(this, new View[0], refreshAction));
	}

	/**
	 * Any exception while building or starting the crop request ends in a toast rather than a
	 * crash.
	 */
	protected void cropImage(File file) {
		Intent i;
		try {
			i = createCropIntent(Uri.fromFile(file));
			startActivityForResult(i, 101);
		} catch (Exception e) {
			showToast("图片未找到");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 100 is passed to this screen's caller and the screen finishes. There is no break,
		// so the request-code switch below still runs.
		switch (resultCode) {
		case 100:
			setResult(100);
			finish();
		}
		switch (requestCode) {
		// Request 100 with RESULT_OK is treated as a photo written to avatarPath and sent to
		// cropping. FollowListActivity, also started with request 100, sets only results 10 and
		// 100, so it does not reach this branch.
		case 100:
			if (resultCode == RESULT_OK) {
				File file = new File(avatarPath);
				cropImage(file);
			}
			break;

		case 101:
			if (resultCode == RESULT_OK) {
				// The cropped bitmap overwrites avatarPath as an 80-quality JPEG and is recycled
				// before the updateFace task starts. An IOException is only printed, and no task
				// runs.
				Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
				try {
					File file = new File(avatarPath);
					if (!file.exists()) {
						file.createNewFile();
					}
					FileOutputStream outputStream = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
					outputStream.close();
					bitmap.recycle();
					performAction(UserInfoAction.updateFace);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			finish();
			break;
		case R.id.update_face:
			if (user != null) {
				TextView tv = (TextView) v;
				// The label set in onCreate and updateView picks the mode: the own account opens
				// the avatar source dialog, and anyone else gets a new message addressed to this
				// user with flag 2.
				if (tv.getText().toString().equals("更改头像")) {
					new AlertDialog.Builder(this).setTitle("选择头像")
							.setItems(new CharSequence[] { "相机拍照", "手机相册", "取消" }, new AvatarSourceListener(this))
							.create().show();
				} else {
					Intent intent = new Intent(this, MessageNewActivity.class);
					intent.putExtra("recevieName", user.getUserName());
					intent.putExtra("uid", userId);
					intent.putExtra("flag", 2);
					this.startActivityForResult(intent, 50);
				}
			}
			break;
		case R.id.user_reply:
			if (user != null) {
				Intent intent = new Intent(this, ReplyListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("uid", user.getUserId());
				startActivity(intent);
			}
			break;
		case R.id.user_follow:
			if (user != null) {
				Intent i = new Intent(this, FollowListActivity.class);
				// The loaded user travels as a Serializable extra, and the "follow" or "fans"
				// extra chooses the list title there.
				i.putExtra("user", user);
				i.putExtra("follow", "follow");
				startActivityForResult(i, 100);
			}
			break;
		case R.id.user_fans:
			if (user != null) {
				Intent i = new Intent(this, FollowListActivity.class);
				i.putExtra("user", user);
				i.putExtra("fans", "fans");
				startActivityForResult(i, 100);
				
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkinManager skinManager = SkinManager.getInstance(this);
		View view = skinManager.createSkin(this).inflate(R.layout.user_info, null);

		this.setContentView(view);

		final Intent intent = getIntent();
		// 0 stands for no id given and is replaced by the logged-in user's id below.
		userId = intent.getIntExtra("uid", 0);

		listView = (LoadMoreListView) findViewById(android.R.id.list);

		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.user_detail_header, null);
		updateFaceButton = (Button) headerView.findViewById(R.id.update_face);
		accountIcon = (ImageView) headerView.findViewById(R.id.account_icon);
		accountIcon.setVisibility(View.VISIBLE);
		updateFaceButton.setOnClickListener(this);
		headerView.findViewById(R.id.user_reply).setOnClickListener(this);
		headerView.findViewById(R.id.user_follow).setOnClickListener(this);
		headerView.findViewById(R.id.user_fans).setOnClickListener(this);
		newFansNum = (TextView) headerView.findViewById(R.id.new_fans_num);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		headerView.findViewById(R.id.account_sex).setVisibility(View.GONE);
		listView.addHeaderView(headerView);
		adapter = new UserInfoAdapter(this);
		listView.setListAdapter(adapter);
		listView.setOnItemClickListener(new UserInfoItemClickListener(this));
		listView.setOnRefreshListener(new UserInfoPullRefreshListener(this));
		listView.setOnLoadMoreListener(new UserInfoLoadMoreListener(this));

		if (userId != 0) {
			// With "notifyIndex" the screen is titled as the own account whatever the uid, and the
			// follow button is hidden.
			if (intent.hasExtra("notifyIndex")) {
				((TextView) findViewById(R.id.user_title)).setText("我的帐号");
				findViewById(R.id.btn_follow).setVisibility(View.GONE);
			} else {
				if (userId == AppState.currentUser.getUserId()) {
					((TextView) findViewById(R.id.user_title)).setText("我的帐号");
					findViewById(R.id.btn_follow).setVisibility(View.GONE);
				} else {
					((TextView) findViewById(R.id.user_title)).setText("个人资料");
					findViewById(R.id.btn_follow).setVisibility(View.VISIBLE);
					((TextView) headerView.findViewById(R.id.update_face)).setText("发消息");
					// This is the only place followButton is assigned, so it is set only when
					// viewing another user without "notifyIndex".
					followButton = (LoadingCheckBox) findViewById(R.id.btn_follow);
				}
			}

		} else {
			// no user id given: show the logged-in user's own account
			userId = AppState.currentUser.getUserId();
			((TextView) findViewById(R.id.user_title)).setText("我的帐号");
			findViewById(R.id.btn_follow).setVisibility(View.GONE);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("4");
		intentFilter.addAction("5");
		intentFilter.addAction("6");
		// Registered before the "4" broadcast below, so this screen's own receiver is among those
		// that can receive it; onDestroy unregisters it.
		receiver = new UserInfoBadgeReceiver(this);
		this.registerReceiver(receiver, intentFilter);
		loadList(RefreshAction.refresh);
		Intent tellMainIntent = new Intent("4");
		sendBroadcast(tellMainIntent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The toggle must be the second item, since onPrepareOptionsMenu reaches it by index 1.
		menu.add(Menu.NONE, Menu.FIRST, 1, "设置");
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "无图模式");
		} else {
			menu.add(Menu.NONE, Menu.FIRST + 1, 2, "普通模式");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, then the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			Intent intent = new Intent(this, SetActivity.class);
			startActivity(intent);
			break;
		case Menu.FIRST + 1:
			// Flips the mode, saves its ordinal under "browseType", and broadcasts "6" so
			// listening screens, this one included, refresh.
			if (AppState.displayMode == ImageMode.PIC_MODE) {
				AppState.displayMode = ImageMode.NOPIC_MODE;
			} else {
				AppState.displayMode = ImageMode.PIC_MODE;
			}
			getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit()
					.putInt("browseType", AppState.displayMode.ordinal()).commit();
			Intent modeIntent = new Intent("6");
			sendBroadcast(modeIntent);
			break;

		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Relabels the second menu item each time the menu opens, as the mode can change after the
		// menu is built.
		if (AppState.displayMode == ImageMode.PIC_MODE) {
			menu.getItem(1).setTitle("无图模式");
		} else {
			menu.getItem(1).setTitle("普通模式");
		}
		return super.onPrepareOptionsMenu(menu);
	}

}
