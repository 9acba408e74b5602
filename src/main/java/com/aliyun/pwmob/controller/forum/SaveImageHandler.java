/*
 * On message 0, copies the cached full image of the current gallery page into the camera folder
 * and shows a toast with the outcome; any other message is ignored.
 */
package com.aliyun.pwmob.controller.forum;

import android.os.Handler;
import android.os.Message;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.CameraPaths;

import java.io.File;
import java.io.IOException;

import unnamed.FileUtils;
import unnamed.ImageItem;

class SaveImageHandler extends Handler {
	final GalleryActivity activity;

	SaveImageHandler(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			File file = new File(AppState.getThumbCache().getFilePath(
					((ImageItem) activity.pagerAdapter.items
							.get(activity.position)).bigUrl));
			// The file is named img_<last-modified millis>.jpg; lastModified returns 0 when the
			// cache file is missing, which gives img_0.jpg.
			String path = CameraPaths.getCameraPath() + "img_"// 文件名
					+ file.lastModified()// 文件修改时间
					+ ".jpg";
			File newFile = new File(path);
			try {
				FileUtils.copyFile(file, newFile);
				activity.showToast("图片保存在:" + path);
			} catch (IOException e) {
				e.printStackTrace();
				activity.showToast("图片保存失败");
			}
		}
	}
}
