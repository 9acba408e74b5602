/*
 * After an album pick succeeds, opens ThreadReplyActivity for result code 15. It passes the image
 * path, the trimmed fast-reply text and the thread id, then empties the box. A failed pick does
 * nothing.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;

import com.aliyun.pwmob.controller.ResultCallback;

class ThreadInfoAlbumCallback
  implements ResultCallback
{
  ThreadInfoAlbumCallback(ThreadInfoImageDialogListener dialogListener)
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
      // The box is cleared only after its text was copied into the intent, so the typed reply
      // moves to the reply screen.
      this.dialogListener.activity.replyInput.setText("");
    }
  }

  final ThreadInfoImageDialogListener dialogListener;
}
