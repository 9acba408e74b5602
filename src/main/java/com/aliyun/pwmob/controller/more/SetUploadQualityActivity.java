package com.aliyun.pwmob.controller.more;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class SetUploadQualityActivity extends BaseStatsActivity {
	private RadioGroup uploadQualityGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_set_upload_quality, null);
		setContentView(view);
		findViewById(R.id.toolLeftBtn).setOnClickListener(new UploadQualityBackListener(this));
		uploadQualityGroup = (RadioGroup) findViewById(R.id.radiogroup);
		// The listener is attached before check(), so the initial selection below also fires it.
		// Only AppState.uploadQuality values 0 to 3 are mapped, and any other value leaves nothing
		// checked.
		uploadQualityGroup.setOnCheckedChangeListener(new UploadQualityChangeListener(this));
		switch (AppState.uploadQuality) {
		case 0:
			uploadQualityGroup.check(R.id.radiobutton1);
			break;
		case 1:
			uploadQualityGroup.check(R.id.radiobutton2);
			break;
		case 2:
			uploadQualityGroup.check(R.id.radiobutton3);
			break;
		case 3:
			uploadQualityGroup.check(R.id.radiobutton4);
			break;
		}
	}
}
