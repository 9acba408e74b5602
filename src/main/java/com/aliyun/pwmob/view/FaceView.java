/*
 * A grid that shows the emoticons in the faces JSON array. FaceAdapter turns the array into cells.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.widget.GridView;

import org.json.JSONArray;

/**
 * Emoticon picker: a grid of the emoticon images listed in faces (objects with a "path").
 */
class FaceView extends GridView {

	final Context context;

	FaceView(Context context, JSONArray faces) {
		super(context);
		this.context = context;
		// The adapter gets both this view and the array before it is attached, so it has its data
		// on the first layout.
		FaceAdapter adapter = new FaceAdapter(this);
		adapter.faces = faces;
		setNumColumns(AUTO_FIT);
		// With AUTO_FIT, the grid fits as many 90‑pixel columns as its width allows, e.g. 8 on a
		// 720‑pixel‑wide grid with no spacing.
		setColumnWidth(90);
		setAdapter(adapter);
	}
}
