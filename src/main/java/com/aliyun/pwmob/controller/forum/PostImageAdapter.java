/*
 * Supplies the photo grid of the post screen, drawing one ImageView per path in paths. An
 * empty-string path is drawn as the add-image button, and any other path is decoded from disk. The
 * image callbacks insert photos into paths, so the grid shows the picked photos followed by the
 * add cell.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

// 适配器： 构建图片
class PostImageAdapter extends BaseAdapter {
	/**
	 * Other code inserts new paths before the trailing "" entry and may remove it once the photo
	 * limit is reached.
	 */
	public ArrayList paths; // 所有的文件路径，路径为空表示添加图像操作
	private Context context;

	public PostImageAdapter(Context context) {
		this.context = context;
		paths = new ArrayList();
		// A new adapter therefore shows exactly one cell, the add-image button.
		paths.add(""); // 最后一个为空
	}

	// 获取图片路径
	@Override
	public String getItem(int position) {
		// Null is returned only for a null or empty list; an out-of-range position goes straight
		// to ArrayList.get.
		if (paths != null && paths.size() > 0) {
			return (String) paths.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only newly created cells get the fixed 90x90 layout, padding and minimum size; recycled
		// cells keep theirs.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams((new AbsListView.LayoutParams(
					90, 90)));
			imageView.setPadding(10, 10, 0, 5);
			imageView.setMinimumHeight(80);
			imageView.setMinimumWidth(80);
		} else {
			imageView = (ImageView) convertView;
		}
		String path = (String) paths.get(position);
		if (path.equals("")) {
			imageView.setImageResource(R.drawable.post_add_image);
		} else {
			// The file is decoded at full size on every bind, with no caching in this adapter.
			imageView.setImageBitmap(BitmapFactory.decodeFile(path));
		}
		return imageView;
	}

}
