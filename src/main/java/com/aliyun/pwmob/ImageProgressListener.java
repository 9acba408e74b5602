/*
 * Receives download progress from ImageLoadTask, which PwmobApp.onCreate sets as this listener's
 * source, and pushes it to every registered view whose task URL equals progress.url. Each AppState
 * map is scanned in full under its own lock. A matching view gets the progress fraction and the
 * default image source, then is redrawn.
 */
package com.aliyun.pwmob;

import com.aliyun.pwmob.view.ImageProcessView;
import com.aliyun.pwmob.view.ZoomProcessView;

import java.util.Iterator;

import unnamed.DownloadProgress;
import unnamed.ImageOrigin;
import unnamed.ProgressListener;

class ImageProgressListener implements ProgressListener {

	final PwmobApp app;

	ImageProgressListener(PwmobApp app) {
		this.app = app;
	}

	@Override
	public void onProgress(DownloadProgress progress) {
		synchronized (AppState.imageViewTasks) {
			Iterator iterator = AppState.imageViewTasks.keySet().iterator();
			while (iterator.hasNext()) {
				ImageProcessView view = (ImageProcessView) iterator.next();
				if (((String) AppState.imageViewTasks.get(view)).equals(progress.url)) {
					// For example, 300 downloaded of 1200 total gives 0.25; a total of 0 or less
					// gives 0, so there is no division by zero.
					view.setProgress(progress.total > 0 ? (float) progress.downloaded / progress.total : 0.0F);
					view.setImageSource(ImageOrigin.defaultImage);
					view.invalidate();
				}
			}
		}
		synchronized (AppState.zoomViewTasks) {
			Iterator iterator = AppState.zoomViewTasks.keySet().iterator();
			while (iterator.hasNext()) {
				ZoomProcessView view = (ZoomProcessView) iterator.next();
				if (((String) AppState.zoomViewTasks.get(view)).equals(progress.url)) {
					view.setProgress(progress.total > 0 ? (float) progress.downloaded / progress.total : 0.0F);
					view.setImageSource(ImageOrigin.defaultImage);
					view.invalidate();
				}
			}
		}
	}
}
