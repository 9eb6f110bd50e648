/*
 * Touch listener on the player view. It reacts only to ACTION_DOWN after the video is prepared,
 * and flips the controls' visibility through setControlsVisible.
 */
package com.taltatia.activity;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener
  implements View.OnTouchListener
{
  final LocalMediaPlayActivity activity;

  PlayerTouchListener(LocalMediaPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if ((!this.activity.prepared) || (event.getAction() != MotionEvent.ACTION_DOWN))
      return false;
    // toggle the player controls on each touch
    if (this.activity.controlsShown)
    {
      this.activity.setControlsVisible(View.GONE, false);
    }
    else
    {
      this.activity.setControlsVisible(View.VISIBLE, true);
    }
    // Returning false lets the view's own touch handling still run.
    return false;
  }
}
