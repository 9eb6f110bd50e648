/*
 * Timer task that resets the login activity's exitPressed flag to false when it fires.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class LoginCooldownTask extends TimerTask
{
  final LoginActivity activity;

  LoginCooldownTask(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.exitPressed = false;
  }
}
