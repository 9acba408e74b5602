/*
 * Styles video-tag text in the link colour without underline and gives it no tap action.
 * replaceVideoTag rewrites raw HTML so each video tag with the exact playback label becomes a
 * fixed notice that playback is not supported.
 */
package com.aliyun.pwmob.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoTagSpan extends ClickableSpan {

    public static String replaceVideoTag(String html) {
        // Each video tag becomes its own placeholder; the text between them stays.
        Pattern videoPattern = Pattern.compile("<videotag.*?>视频播放</videotag>");
        Matcher videoMatcher = videoPattern.matcher(html);
        html = videoMatcher.replaceAll("[视频内容，暂不支持播放]");
        return html;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Takes the link colour already on the paint, so the text matches ordinary links but has
        // no underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

}
