/*
 * Shows a grid of emoticon thumbnails from the JSON array in faces, which callers assign directly;
 * while it is null the grid is empty. Each cell is a fixed-size LinearLayout wrapping one
 * ImageView. The cell is built once and reused when the list hands back a recycled view, and the
 * image is then loaded into it by the smile cache from the entry's "path" field.
 */
package com.aliyun.pwmob.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.pwmob.AppState;

import org.json.JSONArray;
import org.json.JSONException;

class FaceAdapter extends BaseAdapter {

    /**
     * While null, getCount reports zero entries and getItem returns null.
     */
    public JSONArray faces;

    /**
     * Supplies the context used to build new cells.
     */
    final FaceView owner;

    FaceAdapter(FaceView owner) {
        this.owner = owner;
    }

    public int getCount() {
        return (faces != null) ? faces.length() : 0;
    }

    public Object getItem(int position) {
        Object item = null;
        try {
            item = (faces != null) ? faces.get(position) : null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        ImageView imageView = null;
        if (convertView == null) {
            layout = new LinearLayout(owner.context);
            // Sizes are raw pixels: a 90 by 90 cell with 20 of padding on each side leaves a 50 by
            // 50 area, which matches the image's maximum size set below.
            layout.setLayoutParams(new AbsListView.LayoutParams(90, 90));
            layout.setPadding(20, 20, 20, 20);
            imageView = new ImageView(owner.context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setMaxWidth(50);
            imageView.setMaxHeight(50);
            layout.addView(imageView);
        } else {
            // The first child is the ImageView added when this adapter built the cell, so the cast
            // holds only for views this adapter created.
            layout = (LinearLayout) convertView;
            imageView = (ImageView) layout.getChildAt(0);
        }
        try {
            // A missing "path" throws before displayView runs, so a recycled cell keeps its previous
            // image.
            System.out.println("--------------view-----------------"
                    + faces.getJSONObject(position).getString("path"));
            AppState.getSmileCache().displayView(faces.getJSONObject(position).getString("path"), imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return layout;
    }

}
