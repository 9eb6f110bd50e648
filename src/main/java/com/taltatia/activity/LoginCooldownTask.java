package com.taltatia.activity;

import java.util.TimerTask;

final class LoginCooldownTask extends TimerTask
{
  final LoginActivity activity;

  LoginCooldownTask(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void run()
  {
    this.activity.exitPressed = false;
  }
}
