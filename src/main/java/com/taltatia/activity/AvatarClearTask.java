package com.taltatia.activity;

final class AvatarClearTask
  implements Runnable
{
  final UserCenterActivity activity;

  AvatarClearTask(UserCenterActivity paramUserCenterActivity)
  {
    this.activity = paramUserCenterActivity;
  }

  @Override
  public final void run()
  {
    this.activity.bgImage.clearAnimation();
  }
}
