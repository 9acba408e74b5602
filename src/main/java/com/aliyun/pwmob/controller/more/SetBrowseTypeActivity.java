/*
 * Lets the user pick the browsing mode. The radio group starts from AppState.displayMode,
 * BrowseTypeChangeListener handles changes, and SetBrowseTypeBackListener handles the back button.
 */
package com.aliyun.pwmob.controller.more;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class SetBrowseTypeActivity extends BaseStatsActivity {

	private RadioGroup browseTypeGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_set_browse_type, null);
		setContentView(view);

		findViewById(R.id.toolLeftBtn).setOnClickListener(new SetBrowseTypeBackListener(this));

		browseTypeGroup = (RadioGroup) findViewById(R.id.radiogroup);
		// The listener is attached before check(), so the initial selection below also fires it.
		browseTypeGroup.setOnCheckedChangeListener(new BrowseTypeChangeListener(this));

		// Ordinal 0 checks radiobutton1 and ordinal 1 checks radiobutton2, and any other ordinal
		// leaves nothing checked.
		switch (AppState.displayMode.ordinal()) {
		case 0:
			browseTypeGroup.check(R.id.radiobutton1);
			break;
		case 1:
			browseTypeGroup.check(R.id.radiobutton2);
			break;
		}
	}
}
