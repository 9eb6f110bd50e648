/*
 * A broadcast receiver that passes screen-on, screen-off and user-present broadcasts to the
 * listener held by its LifecycleHelper. Other actions are ignored.
 */
package com.taltatia.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver
{
  final LifecycleHelper helper;
  private String action = null;

  ScreenReceiver(LifecycleHelper helper)
  {
    this.helper = helper;
  }

  /**
   * The helper's listener is read on each broadcast, so it must already be set whenever a matching
   * broadcast arrives.
   */
  public final void onReceive(Context context, Intent intent)
  {
    this.action = intent.getAction();
    if (Intent.ACTION_SCREEN_ON.equals(this.action))
      this.helper.screenListener.onScreenOn();
    else if (Intent.ACTION_SCREEN_OFF.equals(this.action))
      this.helper.screenListener.onScreenOff();
    else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
      this.helper.screenListener.onUserPresent();
  }
}
