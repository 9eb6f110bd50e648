package com.taltatia.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver
{
  final LifecycleHelper helper;
  private String action = null;

  private ScreenReceiver(LifecycleHelper paramLifecycleHelper)
  {
    this.helper = paramLifecycleHelper;
  }

  ScreenReceiver(LifecycleHelper paramLifecycleHelper, byte paramByte)
  {
    this(paramLifecycleHelper);
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    this.action = paramIntent.getAction();
    if ("android.intent.action.SCREEN_ON".equals(this.action))
      this.helper.screenListener.onScreenOn();
    else if ("android.intent.action.SCREEN_OFF".equals(this.action))
      this.helper.screenListener.onScreenOff();
    else if ("android.intent.action.USER_PRESENT".equals(paramIntent.getAction()))
      this.helper.screenListener.onUserPresent();
  }
}
