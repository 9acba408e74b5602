/*
 * Renders one row per MessageParser in MessageInfoActivity's conversation as a chat bubble.
 * Picture mode in AppState.displayMode inflates a layout with avatar icons; any other mode uses a
 * text-only layout. A message whose uid matches the current user gets the right-hand bubble, with
 * a fixed label on the right and the time on the left. Any other message gets the left-hand
 * bubble, with the sender name on the left and the time on the right. The content is parsed as
 * HTML with the activity's image getter.
 */
package com.aliyun.pwmob.controller.message;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;

import unnamed.ImageMode;
import unnamed.MessageParser;

class MessageInfoAdapter extends BaseAdapter {

  final MessageInfoActivity activity;
  /**
   * Starts empty, so getCount is zero until pages or sent replies are added; a refresh clears this
   * same list in place.
   */
  ArrayList messages = new ArrayList();

  MessageInfoAdapter(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public MessageParser getItem(int position) {
    // A null or empty list, or any position outside 0..size-1, gives null instead of an exception.
    return messages != null && messages.size() > 0 && position >= 0 && position < messages.size()
        ? (MessageParser) messages.get(position) : null;
  }

  @Override
  public int getCount() {
    return messages == null ? 0 : messages.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    LinearLayout row = null;
    // The layout is chosen only when a row is first inflated; a recycled convertView is reused as
    // it is.
    if (convertView == null) {
      row = (LinearLayout)LayoutInflater.from(this.activity)
          .inflate(AppState.displayMode == ImageMode.PIC_MODE
              ? R.layout.message_info_item : R.layout.message_info_item_text, null);
    } else {
      row = (LinearLayout) convertView;
    }

    TextView leftText = (TextView) row.findViewById(R.id.text_left);
    HyperTextView content = (HyperTextView) row.findViewById(R.id.msg_content);
    TextView rightText = (TextView)row.findViewById(R.id.text_right);
    TextView nullText = (TextView) row.findViewById(R.id.null_text);

    ImageView imgLeft = null;
    ImageView imgRight = null;
    
    // The icons are looked up only in picture mode. In text mode imgLeft and imgRight stay null,
    // and each use below is guarded by the same mode check.
    if (AppState.displayMode == ImageMode.PIC_MODE) {
      imgLeft = (ImageView) row.findViewById(R.id.icon_left);
      imgRight = (ImageView) row.findViewById(R.id.icon_right);
    }

    MessageParser message = (MessageParser) messages.get(position);
    // uid is a string, so the numeric user id is converted with String.valueOf; MessageSendTask
    // sets uid the same way for the replies it adds.
    if (message.getUid().equals(String.valueOf(AppState.currentUser.getUserId()))) {
      content.setBackgroundResource(R.drawable.msgright);
      nullText.setVisibility(View.VISIBLE);
      if (AppState.displayMode == ImageMode.PIC_MODE) {
        // Each branch hides one icon and shows the other, so a recycled row never keeps both
        // avatars.
        imgLeft.setVisibility(View.GONE);
        AppState.getFaceCache().displayView(message.getAvatarUrl(), imgRight);
        imgRight.setVisibility(View.VISIBLE);
      }
      rightText.setText("我");
      leftText.setText(message.getTime());
    } else {
      content.setBackgroundResource(R.drawable.msgleft);
      nullText.setVisibility(View.GONE);
      if (AppState.displayMode == ImageMode.PIC_MODE) {
        imgRight.setVisibility(View.GONE);
        AppState.getFaceCache().displayView(message.getAvatarUrl(), imgLeft);
        imgLeft.setVisibility(View.VISIBLE);
      }
      leftText.setText(message.getSenderName());
      rightText.setText(message.getTime());
    }

    content.setText(
        Html.fromHtml(message.getContent(), activity.imageGetter, null));

    return row;
  }

}
