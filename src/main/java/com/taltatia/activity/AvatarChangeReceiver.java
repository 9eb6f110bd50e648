/*
 * Broadcast receiver that reloads the login screen's avatar whenever a broadcast it is registered
 * for arrives, without reading the intent's contents.
 */
package com.taltatia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AvatarChangeReceiver extends BroadcastReceiver
{
  final LoginActivity activity;

  AvatarChangeReceiver(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.activity.loadAvatar();
  }
}
