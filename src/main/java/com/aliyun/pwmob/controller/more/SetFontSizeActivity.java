/*
 * Lets the user pick the font size. The radio group starts from AppState.fontSizeIndex,
 * FontSizeChangeListener handles changes, and SetFontSizeBackListener handles the back button.
 */
package com.aliyun.pwmob.controller.more;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class SetFontSizeActivity extends BaseStatsActivity {
	private RadioGroup fontSizeGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_set_font_size, null);
		setContentView(view);
		findViewById(R.id.toolLeftBtn).setOnClickListener(new SetFontSizeBackListener(this));
		fontSizeGroup = (RadioGroup) findViewById(R.id.radiogroup);
		// Attached before check(), so the initial selection also fires the listener.
		fontSizeGroup.setOnCheckedChangeListener(new FontSizeChangeListener(this));
		// Indexes 0, 1 and 2 check radiobutton1 to radiobutton3, and any other value leaves
		// nothing checked.
		switch (AppState.fontSizeIndex) {
		case 0:
			fontSizeGroup.check(R.id.radiobutton1);
			break;
		case 1:
			fontSizeGroup.check(R.id.radiobutton2);
			break;
		case 2:
			fontSizeGroup.check(R.id.radiobutton3);
			break;
		}
	}
}
