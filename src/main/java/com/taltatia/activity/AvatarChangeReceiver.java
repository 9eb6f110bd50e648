package com.taltatia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AvatarChangeReceiver extends BroadcastReceiver
{
  final LoginActivity activity;

  AvatarChangeReceiver(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    this.activity.loadAvatar();
  }
}
