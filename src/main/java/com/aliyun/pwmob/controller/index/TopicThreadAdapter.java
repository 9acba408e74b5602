/*
 * Supplies rows for the topic thread list: ThreadItemViews in their latest-thread layout, inflated
 * or recycled, bound to the ThreadInfo at each position. TopicThreadLoader assigns or extends the
 * threads list, and TopicThreadItemClickListener reads it.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.List;

import unnamed.ThreadInfo;

class TopicThreadAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until the first load or cache read; getCount and getItem treat null as empty.
     */
    List threads;
    final TopicThreadListActivity activity;

    TopicThreadAdapter(TopicThreadListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public int getCount() {
        return this.threads == null ? 0 : this.threads.size();
    }

    public Object getItem(int position) {
        return this.threads == null ? null : this.threads.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ThreadItemView threadItemView;
        if (convertView == null) {
            threadItemView = ThreadItemView.inflateLatestThread(this.context);
        }
        else {
            threadItemView = (ThreadItemView) convertView;
        }
        threadItemView.bindLatestThread((ThreadInfo) this.threads.get(position));
        return threadItemView;
    }

}
