/*
 * After a camera shot succeeds, hands the photo path, the trimmed fast-reply text and the thread
 * id to ThreadReplyActivity, started for result with request code 15. It then empties the box, so
 * the typed text carries over to the full reply screen. Nothing happens when the shot fails.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;

import com.aliyun.pwmob.controller.ResultCallback;

class ThreadInfoCameraCallback
  implements ResultCallback
{
  ThreadInfoCameraCallback(ThreadInfoImageDialogListener dialogListener)
  {
    this.dialogListener = dialogListener;
  }

  @Override
  public void onResult(String path, boolean success)
  {
    if (success)
    {
      Intent intent = new Intent(this.dialogListener.activity, ThreadReplyActivity.class);
      intent.putExtra("path", path);
      intent.putExtra("fastreplyContent", this.dialogListener.activity.replyInput.getText().toString().trim());
      intent.putExtra("tid", this.dialogListener.activity.threadInfo.getThreadId());
      this.dialogListener.activity.startActivityForResult(intent, 15);
      this.dialogListener.activity.replyInput.setText("");
    }
  }

  final ThreadInfoImageDialogListener dialogListener;
}
