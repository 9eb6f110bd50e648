/*
 * Timer task that resets the sliding activity's exitPending flag to false when it fires.
 */
package com.taltatia.activity;

import java.util.TimerTask;

final class SlidingHideTask extends TimerTask
{
  final SlidingActivity activity;

  SlidingHideTask(SlidingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.exitPending = false;
  }
}
