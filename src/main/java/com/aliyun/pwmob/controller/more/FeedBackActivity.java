/*
 * Collects user feedback. On creation it reads an emoticon map (face code to image path) from the
 * package's shared preferences and gives the editor a FeedBackEmoticonHandler. On post it rejects
 * empty or all-whitespace text, hides the keyboard, and passes the text to FeedBackSubmitTask.
 */
package com.aliyun.pwmob.controller.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.aliyun.pwmob.controller.ImageActivity;
import com.aliyun.pwmob.module.ui.EditHyperText;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.SkinManager;

public class FeedBackActivity extends ImageActivity implements View.OnClickListener {
	/**
	 * Stays null when no "face" preference exists or when the stored text is not a JSON array.
	 */
	HashMap faceMap;
	EditHyperText contentEdit;

	private void loadFaces() {
		SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		if (sp.contains("face")) {
			try {
				// The stored value is a JSON array of objects with "face" and "path". A repeated
				// face keeps the last path, and a parse failure partway keeps the entries read so
				// far.
				JSONArray res = new JSONArray(sp.getString("face", ""));
				faceMap = new HashMap();
				for (int i = 0; i < res.length(); i++) {
					faceMap.put(res.getJSONObject(i).getString("face"), res.getJSONObject(i).getString("path"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_feedback, null);
		setContentView(view);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_post).setOnClickListener(this);
		contentEdit = (EditHyperText) findViewById(R.id.et_post_content);
		contentEdit.setEmoticonHandler(new FeedBackEmoticonHandler(this));
		loadFaces();
	}

	// 提交反馈
	public void postFeedback(String content) {
		FeedBackSubmitTask task = new FeedBackSubmitTask(this, new View[] {}, content);
		executeTask(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.btn_post:
			// The pattern matches only text made entirely of whitespace. So "  " is cleared with a
			// toast, while " a " is posted as is.
			if (contentEdit.length() > 0 && !contentEdit.getText().toString().matches("^\\s+$")) {
				hideKeyboard(contentEdit);
				try {
					postFeedback(contentEdit.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				contentEdit.setText("");
				showToast("意见反馈内容不能为空");
			}
			break;
		}
	}

	@Override
	public boolean isContentEmpty() {
		// Whitespace counts as content here, unlike the check before posting.
		return contentEdit.getText().length() > 0 ? false : true;
	}
}
