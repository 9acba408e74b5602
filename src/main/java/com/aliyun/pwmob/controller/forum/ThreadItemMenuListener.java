/*
 * Opens the reply action popup for a row in the thread list. It copies the clicked row's position
 * onto the popup's user and reply buttons. It then chooses to open the popup below the row or,
 * when there is too little room, above it. The popup view and window belong to the activity, so
 * every row shares one popup.
 */
package com.aliyun.pwmob.controller.forum;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapUtils;
import unnamed.DeviceUtil;

// 展示帖子信息菜单
class ThreadItemMenuListener implements View.OnClickListener {

	final ThreadInfoAdapter adapter;
	final View view;// 所属的view

	ThreadItemMenuListener(ThreadInfoAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The tag is the position that ThreadInfoAdapter.getView stored on the item view.
		int position = (Integer) v.getTag();// 点击的位置信息
		View user = adapter.activity.popupView.findViewById(R.id.pop_user);
		user.setTag(position);
		View reply = adapter.activity.popupView.findViewById(R.id.pop_reply);
		reply.setTag(position);

		boolean dropDown = true;
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// Half the screen width is treated as a dp value and converted to pixels for the
		// horizontal drop-down offset.
		int xOffset = BitmapUtils.dpToPx(adapter.context,
				DeviceUtil.getScreenWidth() / 2);
		int yOffset = 0;
		Rect rect = new Rect();
		adapter.activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);

		// Room below is measured from the row's top edge on screen to the bottom of the screen.
		int spaceBelow = DeviceUtil.getScreenHeight() - location[1];
		int neededHeight = view.getHeight() + adapter.activity.popupView.getMeasuredHeight();
		// Room must cover the row, the popup and the window's top inset. For example, screen 800,
		// row top 600 gives 200; row 120 plus popup 100 plus inset 25 is 245, so the popup opens
		// upward with yOffset 200.
		if (spaceBelow < (neededHeight + rect.top)) {
			dropDown = false;
			yOffset = spaceBelow;
		}

		// 选择向上展开弹出框还是向下展开
		if (dropDown == false) {
			adapter.activity.popupWindow.setBackgroundDrawable(adapter.activity
					.getResources().getDrawable(R.drawable.thread_info_reply_menu_up));
			// The new background is applied with update() before the popup is shown.
			adapter.activity.popupWindow.update();
			adapter.activity.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, yOffset);
		} else {
			adapter.activity.popupWindow.setBackgroundDrawable(adapter.activity
					.getResources().getDrawable(R.drawable.thread_info_reply_menu_down));
			adapter.activity.popupWindow.update();
			// When dropping down, yOffset stays 0.
			adapter.activity.popupWindow.showAsDropDown(view, xOffset, yOffset);
		}

	}
}
