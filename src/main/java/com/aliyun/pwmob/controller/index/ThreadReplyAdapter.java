/*
 * Backs the reply list of ThreadReplyListActivity with Post objects, a list that
 * ThreadReplyListLoader replaces or extends and ThreadReplyPostTask appends to. Rows are
 * ThreadReplyItemViews, inflated or recycled, then bound to the post at their position. In picture
 * mode each row's reply icon sends clicks to the activity, with the row position as the view tag.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.ThreadReplyItemView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import unnamed.ImageMode;
import unnamed.Post;

class ThreadReplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until a load assigns it; getItem and getCount treat null as empty.
     */
    List replies;
    final ThreadReplyListActivity activity;

    ThreadReplyAdapter(ThreadReplyListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public Post getItem(int position) {
        return this.replies == null ? null : (Post) this.replies.get(position);
    }

    public int getCount() {
        return this.replies == null ? 0 : this.replies.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ThreadReplyItemView itemView;
        if (convertView == null) {
            itemView = ThreadReplyItemView.inflate(this.context);
        }
        else {
            itemView = (ThreadReplyItemView) convertView;
        }
        if (AppState.displayMode == ImageMode.PIC_MODE) {
            ImageView replyIconView = (ImageView) itemView.findViewById(R.id.thread_reply_icon);
            replyIconView.setOnClickListener(this.activity);
            // Set on every bind, since a recycled row may now show a different position.
            replyIconView.setTag(position);
        }
        itemView.bindReply((Post) this.replies.get(position));
        return itemView;
    }

}
