/*
 * Hides the keyboard for the reply input on any touch of the attached view. It returns false so
 * the touch still reaches that view's own handling.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.MotionEvent;
import android.view.View;

class ThreadInfoTouchHideListener
  implements View.OnTouchListener
{
  ThreadInfoTouchHideListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.activity.hideKeyboard(this.activity.replyInput);
    return false;
  }

  final ThreadInfoActivity activity;
}
