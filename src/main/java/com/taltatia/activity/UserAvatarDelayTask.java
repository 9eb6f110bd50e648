package com.taltatia.activity;

import java.util.TimerTask;

final class UserAvatarDelayTask extends TimerTask
{
  final UserCenterResultCallback parent;

  UserAvatarDelayTask(UserCenterResultCallback paramUserCenterResultCallback)
  {
    this.parent = paramUserCenterResultCallback;
  }

  @Override
  public final void run()
  {
    this.parent.activity.handler.sendEmptyMessage(6);
  }
}
