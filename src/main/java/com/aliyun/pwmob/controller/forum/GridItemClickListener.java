/*
 * Opens the gallery at the tapped grid cell and passes along the grid's whole item list.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridImageActivity activity;

	GridItemClickListener(GridImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("position", position);
		// The cast requires the list object to be Serializable at runtime; otherwise a
		// ClassCastException is thrown here before the gallery starts.
		intent.putExtra("gridview_images",
				(Serializable) activity.gridAdapter.items);
		activity.startActivity(intent);
	}
}
