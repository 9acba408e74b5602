/*
 * Turns size changes of the watched view into messages for the reply bar's handler, carrying state
 * 1 or 2 in arg1. With availableHeight 800, a change to 500 from 800 sends 2, a first layout at
 * 500 (oldHeight 0) sends 1, and a return to 800 sends 1.
 */
package com.aliyun.pwmob.controller.forum;

import android.os.Message;

import com.aliyun.pwmob.view.BoundsChangeListener;

class ThreadInfoResizeListener
  implements BoundsChangeListener
{
  ThreadInfoResizeListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBoundsChanged(int width, int height, int oldWidth, int oldHeight)
  {
    int state = 1;
    // State is 2 when the height differs from the original after a first layout (oldHeight 0),
    // otherwise 1. The handler reads it from arg1.
    if ((height != this.activity.availableHeight) && (oldHeight != 0))
      state = 2;
    Message message = new Message();
    message.arg1 = state;
    this.activity.replyBarHandler.sendMessage(message);
  }

  final ThreadInfoActivity activity;
}
