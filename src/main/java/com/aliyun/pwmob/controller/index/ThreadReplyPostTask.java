/*
 * Posts the text as a reply to the activity's thread in the background while a progress dialog
 * shows. On success, the returned Post is numbered as the next floor, appended to the adapter and
 * scrolled into view, and the input area closes. The dialog is dismissed whether or not the post
 * succeeded.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.Post;

class ThreadReplyPostTask extends AsyncViewTask {

    final ThreadReplyListActivity activity;
    final String text;

    ThreadReplyPostTask(ThreadReplyListActivity activity, View views[], String text) {
        super(views);
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResult(boolean result, Object newPost) {
        handleReply(result, (Post) newPost);
    }

    public void handleReply(boolean result, Post newPost) {
        if (result) {
            // Floor numbers continue the loaded list: with 12 replies shown, the new one becomes
            // floor 13.
            newPost.setFloorNumber(this.activity.adapter.getCount() + 1);
            // Clears the empty-list message in case this is the first reply shown.
            this.activity.listView.hideEmptyText();
            this.activity.adapter.replies.add(newPost);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.listView.setSelection(this.activity
                    .adapter.getCount() - 1);
            this.activity.showToast(R.string.reply_success);
            // Go back to the reply bar with the input hidden, and the keyboard closed.
            this.activity.fastReplyButton.setVisibility(View.VISIBLE);
            this.activity.inputLayout.setVisibility(View.GONE);
            this.activity.hideKeyboard(this.activity.replyInput);
        }
        this.activity.dismissProgress();
    }

    @Override
    public void prepare() {
        this.activity.showProgress("正在发送数据");
    }

    @Override
    public Post runInBackground() {
        // Reads tid from the activity when the task runs.
        return ForumApi.replyToThread(this.activity.tid, this.text);
    }

}
