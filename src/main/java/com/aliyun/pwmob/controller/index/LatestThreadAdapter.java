/*
 * Backs the latest-thread list: each row is a ThreadItemView, inflated in its latest-thread layout
 * or recycled, then bound to the ThreadInfo at its position. In picture mode the row's head icon
 * is tagged with its position and routed to the activity's click handler, so the activity can tell
 * which row's icon was tapped.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.ThreadItemView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageMode;
import unnamed.ThreadInfo;

class LatestThreadAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null; the null checks below still cover a later null assignment.
     */
    List threads = new ArrayList();
    final LatestThreadActivity activity;

    LatestThreadAdapter(LatestThreadActivity activity) {
        this.activity = activity;
    }

    public ThreadInfo getItem(int position) {
        return this.threads == null ? null : (ThreadInfo) this.threads.get(position);
    }

    public int getCount() {
        return this.threads == null ? 0 : this.threads.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ThreadItemView itemView;
        if (convertView == null) {
            itemView = ThreadItemView.inflateLatestThread(this.activity);
        }
        else {
            itemView = (ThreadItemView) convertView;
        }
        itemView.bindLatestThread(getItem(position));
        if (AppState.displayMode == ImageMode.PIC_MODE) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.head_icon);
            // Re-set on every bind because a recycled row may now stand at a different position.
            imageView.setTag(position);
            imageView.setOnClickListener(this.activity);
        }
        return itemView;
    }

}
