/*
 * Supplies inline images to Html.fromHtml in MessageInfoActivity's conversation, loading each
 * source through loadCachedDrawable.
 */
package com.aliyun.pwmob.controller.message;

import android.graphics.drawable.Drawable;
import android.text.Html;

class MessageImageGetter implements Html.ImageGetter {

  final MessageInfoActivity activity;

  MessageImageGetter(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public Drawable getDrawable(String source) {
    Drawable drawable = MessageInfoActivity.loadCachedDrawable(activity, source);
    // A failed download gives null, which Html accepts as "no image".
    if (drawable != null) {
      // A drawable starts with empty bounds and would show at no size, so its bounds are set to
      // the image's own width and height.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
    return drawable;
  }

}
