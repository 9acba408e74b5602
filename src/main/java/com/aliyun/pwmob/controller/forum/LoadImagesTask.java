/*
 * Loads the gallery's image list in the background, then sets up the pager on the UI thread side.
 * prepare shows progress. runInBackground fetches either a thread's or a user's images into the
 * adapter and finds the starting page. onResult hands that page number on. The page number is
 * 1-based, with 0 meaning no match; on success the handler adds one true state per image, shows
 * the right tool button, sets the title and jumps to that page.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.ImageItem;

class LoadImagesTask extends AsyncViewTask {

	LoadImagesTask(GalleryActivity gallery, View... relatedViews) {
		super(relatedViews);
		this.activity = gallery;
	}

	final GalleryActivity activity;

	public void onImagesLoaded(boolean success, Integer result) {
		activity.dismissProgress();
		if (success) {
			int len = activity.pagerAdapter.items.size();
			// An empty list shows a "original image does not exist or was deleted" toast and
			// closes the gallery.
			if (len == 0) {
				activity.showToast("原图不存在或已删除");
				activity.finish();
			} else {
				for (int i = 0; i < len; i++) {
					GalleryActivity.selectedStates.add(true);
				}

				View rightBtn = activity.findViewById(R.id.toolRightBtn);
				rightBtn.setVisibility(View.VISIBLE);

				// 指定页显示
				if (result > 0) {
					activity.titleView.setText("第 " + result + "/" + len + " 张");
					// A result of 3 shows page 3 of len and moves to index 2 without animation; 0
					// leaves the pager on its first item.
					activity.viewPager.setCurrentItem(result - 1, false);
				} else {
					activity.titleView.setText("第 " + 1 + "/" + len + " 张");
				}
				// Notifying only after the states are added means every new page already has an
				// entry in selectedStates.
				activity.pagerAdapter.notifyDataSetChanged();
			}

		} else {
			// A failed load closes the screen without a message.
			activity.finish();
		}
	}

	@Override
	public void prepare() {
		activity.showProgress();
	}

	@Override
	public Integer runInBackground() throws JSONException {
		// A userId of -1 selects all images of the thread; any other value limits them to that
		// user within the thread.
		if (activity.userId == -1) {
			activity.pagerAdapter.items = ForumApi.getThreadImgs(
					activity.threadId);
		} else {
			activity.pagerAdapter.items = ForumApi.getUserImgs(
					activity.threadId, activity.userId);
		}
		if (null != activity.imagePath) {
			// Finds the opened image by comparing each smallUrl with imagePath and returns its
			// index plus one, e.g. a match at index 2 returns 3, which keeps 0 free for "not
			// found".
			for (int i = 0; i < activity.pagerAdapter.items.size(); i++) {
				if (((ImageItem) activity.pagerAdapter.items.get(i)).smallUrl
						.equals(activity.imagePath)) {
					return i + 1;
				}
			}
		}

		return 0;
	}

	@Override
	public void onResult(boolean success, Object result) {
		onImagesLoaded(success, (Integer) result);
	}
}
