/*
 * Serves as the settings hub. Most rows open a sub-screen: font size, browse type, notifications,
 * upload quality, feedback or about. The guide row resets four guide flags and reopens
 * MainActivity, and the login row opens the logout dialog or the login screen depending on
 * AppState.loggedIn.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.MainActivity;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class SetActivity extends BaseStatsActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_set, null);
		setContentView(view);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		findViewById(R.id.set_font_size).setOnClickListener(this);
		findViewById(R.id.set_browse).setOnClickListener(this);
		findViewById(R.id.set_guide).setOnClickListener(this);
		findViewById(R.id.set_notice).setOnClickListener(this);
		findViewById(R.id.set_upload).setOnClickListener(this);
		findViewById(R.id.set_feedback).setOnClickListener(this);
		findViewById(R.id.set_about).setOnClickListener(this);
		findViewById(R.id.set_loginout).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label is reset on every resume, so a login or logout done in another screen shows on
		// return. AppState.loggedIn alone decides it.
		if (AppState.loggedIn) {
			((Button) findViewById(R.id.set_loginout)).setText("注销");
		} else {
			((Button) findViewById(R.id.set_loginout)).setText("登录");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			finish();
			break;

		case R.id.set_font_size:// 设置字体大小
			startActivity(new Intent(this, SetFontSizeActivity.class));
			break;

		case R.id.set_browse:// 设置浏览方式
			startActivity(new Intent(this, SetBrowseTypeActivity.class));
			break;

		case R.id.set_guide:
			// All four guide flags are set to 1 before MainActivity starts with isLogoff=true, so
			// the new screen sees them already reset.
			AppState.focusImageGuide = 1;
			AppState.latestImageGuide = 1;
			AppState.threadListGuide = 1;
			AppState.threadInfoGuide = 1;
			Intent ins = new Intent(this, MainActivity.class);
			ins.putExtra("isLogoff", true);
			startActivity(ins);
			break;

		case R.id.set_notice:// 消息提醒
			startActivity(new Intent(this, SetNotifyActivity.class));
			break;

		case R.id.set_upload:// 上传图片质量设置
			startActivity(new Intent(this, SetUploadQualityActivity.class));
			break;

		case R.id.set_feedback:// 意见反馈
			startActivity(new Intent(this, FeedBackActivity.class));
			break;

		case R.id.set_about:// 关于
			startActivity(new Intent(this, AboutActivity.class));
			break;

		case R.id.set_loginout:
			// When logged in, UserInfoActivity shows the logout dialog with this screen as
			// context. Otherwise the login screen opens, and onResume updates the label on return.
			if (AppState.loggedIn) { // 拥有用户资料表示已经登录
				UserInfoActivity.showLogoutDialog(this);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		}
	}

}
