/*
 * Turns pager swiping back on for any touch of the attached view, returning false so the view
 * still receives the touch.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.MotionEvent;
import android.view.View;

class ThreadInfoTouchListener
  implements View.OnTouchListener
{
  ThreadInfoTouchListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.activity.viewPager.setPagingEnabled(true);
    return false;
  }

  final ThreadInfoActivity activity;
}
