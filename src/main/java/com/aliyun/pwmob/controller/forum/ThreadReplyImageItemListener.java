/*
 * Handles taps on the reply screen's photo grid. Tapping the "" add cell offers camera, album or
 * cancel through ThreadReplyImageDialogListener. Tapping a photo opens the large-image screen for
 * that path.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ThreadReplyImageItemListener implements AdapterView.OnItemClickListener {

	ThreadReplyImageItemListener(ThreadReplyActivity activity) {
		this.activity = activity;
		options = new String[] { "\u76f8\u673a\u62cd\u6444", "\u624b\u673a\u76f8\u518c",
				"\u53d6\u6d88" };
	}

	final ThreadReplyActivity activity;
	String[] options;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 添加一个图片
		boolean isAdd = false;
		// The add cell is the entry whose value is an empty string, and a null item counts as a
		// photo tap.
		String imgPath = (String) activity.photoGrid.getItemAtPosition(position);
		if (imgPath != null && imgPath.equals("")) {
			isAdd = true;
		}

		if (isAdd) {
			// Choosing an option here is handled by ThreadReplyImageDialogListener, which uses the
			// same 0, 1, 2 order as the options array.
			new AlertDialog.Builder(activity)
					.setItems(options, new ThreadReplyImageDialogListener(this))
					.create().show();
		} else { // 传递图片路径,查看大图
			Intent intent = new Intent(activity, ImageLargeActivity.class);
			intent.putExtra("path", imgPath);
			intent.putExtra("position", position);
			// The path and position are passed with request code 0x12, the same code the post
			// screen uses.
			activity.startActivityForResult(intent, 0x12);
		}
	}
}
