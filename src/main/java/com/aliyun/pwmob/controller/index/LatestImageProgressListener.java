/*
 * Shows download progress on the image of the row whose tag is the download's URL. When no such
 * row is in the list, findViewWithTag returns null and the update is skipped.
 */
package com.aliyun.pwmob.controller.index;

import com.aliyun.pwmob.view.ImageProcessView;
import com.aliyun.pwmob.view.ThreadItemView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.DownloadProgress;
import unnamed.ImageOrigin;
import unnamed.ProgressListener;

class LatestImageProgressListener implements ProgressListener{
	final LatestImageActivity activity;
	LatestImageProgressListener(LatestImageActivity activity){
		this.activity=activity;
	}
	
	public void onProgress(DownloadProgress progress) {
		
		ThreadItemView itemView = (ThreadItemView) activity.listView.findViewWithTag(progress.url);
		if (itemView != null) {

			ImageProcessView iv = (ImageProcessView) itemView.findViewById(R.id.thread_image);

			
			// Sets the fraction downloaded; for example, 512 of 2048 gives 0.25. A total of zero
			// or less shows 0 instead of dividing by it.
			iv.setProgress(progress.total > 0 ? (float) progress.downloaded / progress.total : 0f);
			iv.setImageSource(ImageOrigin.defaultImage);
			iv.invalidate();
		}

	}
}
