/*
 * Pairs a background colour with a text colour for a topic tag; TopicTagLoader picks one at random
 * from the activity's colorSchemes for each tag.
 */
package com.aliyun.pwmob.controller.index;

class TopicTagColorScheme {

    int backgroundColor;
    int textColor;
    final TopicActivity activity;

    public TopicTagColorScheme(TopicActivity activity, int backgroundColor, int textColor) {
        this.activity = activity;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

}
