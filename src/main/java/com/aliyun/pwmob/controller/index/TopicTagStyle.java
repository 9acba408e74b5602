/*
 * Holds per-tag layout values; TopicTagLoader.showTopics overwrites the defaults set here with
 * random ones.
 */
package com.aliyun.pwmob.controller.index;

class TopicTagStyle {

    int margin;
    int textSize;
    TopicTagColorScheme colorScheme;
    final TopicActivity activity;

    TopicTagStyle(TopicActivity activity) {
        this.activity = activity;
        this.textSize = 12;
        this.margin = 50;
    }

}
