/*
 * Supplies the more screen's grid with one centred text cell per entry in activity.menuItems. Each
 * cell shows the entry's name, with a two-state icon above it. Views are reused when the grid
 * passes one back.
 */
package com.aliyun.pwmob.controller.more;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapUtils;

class MoreMenuAdapter extends BaseAdapter {
	final MoreActivity	activity;

	MoreMenuAdapter(MoreActivity a) {
		activity = a;
	}

	/**
	 * Null menuItems give an empty grid.
	 */
	public int getCount() {
		return activity.menuItems != null ? activity.menuItems.length : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// New cells are plain TextViews sized 100 by 100 dp. Reused cells keep these settings,
			// so only the icon and text are set on each call.
			v = new TextView(activity);
			v.setClickable(false);
			((TextView) v).setGravity(Gravity.CENTER);
			((TextView) v).setTextColor(activity.getResources().getColor(R.color.color_thread_list_title));
			((TextView) v).setTextSize(19);
			v.setLayoutParams(new AbsListView.LayoutParams(BitmapUtils.dpToPx(activity, 100), BitmapUtils.dpToPx(activity, 100)));
		}
		// 普通状态与按下状态使用不同图标
		StateListDrawable stld = new StateListDrawable();
		stld.setBounds(0, 0, 50, 50);
		try {
			// Errors from a missing icon resource or icon entry are swallowed, so the cell still
			// gets its text and whatever states were added.
			stld.addState(new int[0], activity.getResources().getDrawable(activity.menuItems[position].getIcons()[0].getResId()));
			stld.addState(new int[] { android.R.attr.state_pressed }, activity.getResources().getDrawable(
					activity.menuItems[position].getIcons()[1].getResId()));
		} catch (Resources.NotFoundException e) {
			;
		} catch (Exception e) {
			;
		}
		((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, stld, null, null);

		((TextView) v).setText(activity.menuItems[position].getName());
		return v;
	}

}
