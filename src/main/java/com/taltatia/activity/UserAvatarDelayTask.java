/*
 * Timer task that posts message 6 to the user center handler, where UserCenterHandler closes the
 * pending dialog and shows the avatar.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class UserAvatarDelayTask extends TimerTask
{
  final UserCenterResultCallback parent;

  UserAvatarDelayTask(UserCenterResultCallback parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    this.parent.activity.handler.sendEmptyMessage(6);
  }
}
