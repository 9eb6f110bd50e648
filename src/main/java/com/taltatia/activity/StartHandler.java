/*
 * Start screen handler: message 1, as posted by StartDelayTask, triggers jumpToNextPage, and any
 * other what value is ignored.
 */
package com.taltatia.activity;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler
{
  final StartActivity activity;

  StartHandler(StartActivity activity)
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
    case 1:
    }
    StartActivity.jumpToNextPage(this.activity);
  }
}
