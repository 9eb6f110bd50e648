/*
 * Handles message 6, which UserAvatarDelayTask posts after an avatar upload. If a pending dialog
 * exists, it is cancelled and the stored head bitmap is shown as the avatar; other messages are
 * ignored.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

final class UserCenterHandler extends Handler
{
  final UserCenterActivity activity;

  UserCenterHandler(UserCenterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 6:
    }
    // Without a pending dialog, the avatar is not redrawn here.
    if (this.activity.pendingDialog != null)
    {
      this.activity.pendingDialog.cancel();
      UserCenterActivity.showAvatar(this.activity, this.activity.headBitmap);
    }
  }
}
