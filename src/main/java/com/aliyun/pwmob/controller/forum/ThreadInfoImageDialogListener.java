/*
 * Handles a choice in the thread screen's image-source dialog by matching the chosen label. The
 * camera label starts takePhoto and the album label starts pickPhoto, each with a fresh image path
 * and a callback that forwards a good result to the reply screen. The cancel label dismisses the
 * dialog.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.DialogInterface;

import com.aliyun.pwmob.controller.ImageActivity;

class ThreadInfoImageDialogListener
  implements DialogInterface.OnClickListener
{
  ThreadInfoImageDialogListener(ThreadInfoActivity activity, String[] items)
  {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // which indexes items, so this array must match the dialog's entries; any other label does
    // nothing.
    String item = this.items[which];
    if (item.equals("相机拍摄"))
      this.activity.takePhoto(ImageActivity.createImagePath(), new ThreadInfoCameraCallback(this));
    else if (item.equals("手机相册"))
      this.activity.pickPhoto(ImageActivity.createImagePath(), new ThreadInfoAlbumCallback(this));
    else if (item.equals("取消"))
      dialog.dismiss();
  }

  final ThreadInfoActivity activity;
  final String[] items;
}
