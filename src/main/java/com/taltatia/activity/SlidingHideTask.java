package com.taltatia.activity;

import java.util.TimerTask;

final class SlidingHideTask extends TimerTask
{
  final SlidingActivity activity;

  SlidingHideTask(SlidingActivity paramSlidingActivity)
  {
    this.activity = paramSlidingActivity;
  }

  @Override
  public final void run()
  {
    this.activity.exitPending = false;
  }
}
