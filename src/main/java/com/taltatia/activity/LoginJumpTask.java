/*
 * Timer task that posts message 0 to the login handler, so LoginHandler performs the post-login
 * screen switch on the handler's thread.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class LoginJumpTask extends TimerTask
{
  final LoginResultCallback loginCallback;

  LoginJumpTask(LoginResultCallback loginCallback)
  {
    this.loginCallback = loginCallback;
  }

  @Override
  public final void run()
  {
    this.loginCallback.activity.loginHandler.sendEmptyMessage(0);
  }
}
