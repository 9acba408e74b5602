package com.aliyun.pwmob.controller.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.Calendar;

import unnamed.SkinManager;

public class AboutActivity extends BaseStatsActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_about, null);
		setContentView(view);
		((TextView) findViewById(R.id.app_label)).setText(R.string.app_label);
		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
		((TextView) findViewById(R.id.version)).setText("版本:" + CameraPaths.versionName + "(" + CameraPaths.versionCode + ")");
		((TextView) findViewById(R.id.copyright)).setText(String.format(getString(R.string.copyright),
				String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only the toolbar back button is wired to this listener, and any other id does nothing.
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			finish();
			break;
		}
	}
}
