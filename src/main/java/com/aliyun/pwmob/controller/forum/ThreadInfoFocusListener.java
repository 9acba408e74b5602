package com.aliyun.pwmob.controller.forum;

import android.view.View;

/**
 * Hides the keyboard for the reply input on every focus change of the attached view, whether it
 * gains or loses focus.
 */
class ThreadInfoFocusListener
  implements View.OnFocusChangeListener
{
  ThreadInfoFocusListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    this.activity.hideKeyboard(this.activity.replyInput);
  }

  final ThreadInfoActivity activity;
}
