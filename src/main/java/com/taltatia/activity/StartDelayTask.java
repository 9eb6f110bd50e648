/*
 * Timer task that posts message 1 to the start screen's handler, where StartHandler moves on to
 * the next page.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class StartDelayTask extends TimerTask
{
  final StartActivity activity;

  StartDelayTask(StartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.handler.sendEmptyMessage(1);
  }
}
