/*
 * Handles taps on the post screen's photo grid. Tapping the "" add cell opens a dialog to take or
 * pick a photo. Tapping a photo opens the large-image screen for that path.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ThreadPostImageItemListener implements AdapterView.OnItemClickListener {

	ThreadPostImageItemListener(ThreadPostActivity activity) {
		this.activity = activity;
		options = new String[] { "\u76f8\u673a\u62cd\u6444", "\u624b\u673a\u76f8\u518c",
				"\u53d6\u6d88" };
	}

	final ThreadPostActivity activity;
	String[] options;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 添加一个图片
		boolean isAdd = false;
		// An empty string is the add cell that PostImageAdapter keeps last, and the null check
		// guards a missing item.
		String imgPath = (String) activity.photoGrid.getItemAtPosition(position);
		if (imgPath != null && imgPath.equals("")) {
			isAdd = true;
		}

		if (isAdd) {
			new AlertDialog.Builder(activity)
					.setItems(options, new ThreadPostImageDialogListener(this))
					.create().show();
		} else { // 传递图片路径,查看大图
			Intent intent = new Intent(activity, ImageLargeActivity.class);
			intent.putExtra("path", imgPath);
			intent.putExtra("position", position);
			// The path and grid position are passed with request code 0x12.
			activity.startActivityForResult(intent, 0x12);
		}
	}
}
