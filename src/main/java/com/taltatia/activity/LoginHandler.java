/*
 * Handles messages for the login screen. Only what 0 is acted on: it opens the sliding main
 * screen, finishes the login screen, stops the spinner and broadcasts that the user avatar
 * changed.
 */
package com.taltatia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler
{
  final LoginActivity activity;

  LoginHandler(LoginActivity activity)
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
    case 0:
      Intent intent = new Intent();
      intent.setClass(activity, SlidingActivity.class);
      activity.startActivity(intent);
      activity.finish();
      // The spinner is cleared only if an animation was set on it.
      if (activity.spinnerAnimation != null)
        activity.loginSpinner.clearAnimation();

      Intent avatarIntent = new Intent("broadcast.change.useravatar");
      activity.sendBroadcast(avatarIntent);

      return;
    }
  }
}
