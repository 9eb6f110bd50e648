/*
 * Pauses local playback during phone calls and resumes it afterwards. Ringing or an active call
 * pauses the player only if it is playing, and records that in pausedByCall. Returning to idle
 * restarts playback only when that flag is set, so a video the user had paused stays paused.
 */
package com.taltatia.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.taltatia.R;

final class PhoneCallStateListener extends PhoneStateListener
{
  final LocalMediaPlayActivity activity;
  /**
   * Set only when a call paused playback, and cleared at the next idle state.
   */
  private boolean pausedByCall;

  PhoneCallStateListener(LocalMediaPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCallStateChanged(int state, String incomingNumber)
  {
    switch (state)
    {
    case TelephonyManager.CALL_STATE_IDLE:
      if (this.pausedByCall)
      {
        this.pausedByCall = false;
        if (this.activity.player != null) {
          this.activity.player.start();
        }
        // The button icon is updated even if the player has since become null.
        this.activity.playPauseButton.setImageResource(R.drawable.icon_play_pause);
        return;
      }
      break;
    case TelephonyManager.CALL_STATE_RINGING:
      if ((this.activity.player != null) && (this.activity.player.isPlaying()))
      {
        this.activity.player.pause();
        this.activity.playPauseButton.setImageResource(R.drawable.icon_play_a);
        this.pausedByCall = true;
      }
      return;
    case TelephonyManager.CALL_STATE_OFFHOOK:
      if ((this.activity.player != null) && (this.activity.player.isPlaying()))
      {
        this.activity.player.pause();
        this.activity.playPauseButton.setImageResource(R.drawable.icon_play_a);
        this.pausedByCall = true;
      }
      return;
    }
  }
}
