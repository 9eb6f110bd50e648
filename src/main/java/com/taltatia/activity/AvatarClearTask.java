/*
 * Runnable that stops any running animation on the user center's background image view when it is
 * executed.
 */
package com.taltatia.activity;

final class AvatarClearTask
  implements Runnable
{
  final UserCenterActivity activity;

  AvatarClearTask(UserCenterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.bgImage.clearAnimation();
  }
}
