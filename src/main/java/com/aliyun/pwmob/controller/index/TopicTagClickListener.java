/*
 * Opens TopicThreadListActivity for a tapped topic tag. The topic is read from the view's tag,
 * which TopicTagLoader sets to the topic string, and is sent as the "topic" extra.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.view.View;

class TopicTagClickListener implements View.OnClickListener {

    final TopicActivity activity;

    TopicTagClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TopicThreadListActivity.class);
        intent.putExtra("topic", v.getTag().toString());
        this.activity.startActivity(intent);
    }

}
