package com.aliyun.pwmob.controller;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.File;

/**
 * Base of the screens that add a photo: takes it with the camera or picks it from the album into
 * imagePath, shrinks it to the upload size, then hands the path to resultCallback. Back asks before
 * unsent input is lost.
 */
public class ImageActivity extends BaseStatsActivity {

	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_ALBUM = 2;

	String imagePath;
	ResultCallback resultCallback;

	/** A new file name for a photo, in the camera folder. */
	public static String createImagePath() {
		return CameraPaths.getCameraPath() + System.currentTimeMillis() + ".jpg";
	}

	/** The camera app writes the photo to path. */
	public void takePhoto(String path, ResultCallback callback) {
		imagePath = path;
		resultCallback = callback;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** The picked image is copied, shrunk, to path. */
	public void pickPhoto(String path, ResultCallback callback) {
		imagePath = path;
		resultCallback = callback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == REQUEST_CAMERA) {
			executeTask(new CompressImageTask(this));
		} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			executeTask(new LoadImageTask(this, new View[0], data));
		}
	}

	/** True when leaving the screen loses nothing the user typed or added. */
	public boolean isContentEmpty() {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !isContentEmpty()) {
			new AlertDialog.Builder(getDialogContext()).setTitle(R.string.dialog_title)
					.setMessage("内容尚未发送，确定放弃吗?")
					.setPositiveButton(R.string.sure, new FinishClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
