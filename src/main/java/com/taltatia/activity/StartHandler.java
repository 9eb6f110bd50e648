package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler
{
  final StartActivity activity;

  StartHandler(StartActivity paramStartActivity)
  {
    this.activity = paramStartActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 1:
    }
    StartActivity.jumpToNextPage(this.activity);
  }
}
