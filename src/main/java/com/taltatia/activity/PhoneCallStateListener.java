package com.taltatia.activity;

import android.telephony.PhoneStateListener;

import com.taltatia.R;

final class PhoneCallStateListener extends PhoneStateListener
{
  final LocalMediaPlayActivity activity;
  private boolean pausedByCall;

  PhoneCallStateListener(LocalMediaPlayActivity paramLocalMediaPlayActivity)
  {
    this.activity = paramLocalMediaPlayActivity;
  }

  @Override
  public final void onCallStateChanged(int paramInt, String paramString)
  {
    switch (paramInt)
    {
    case 0:
      if (this.pausedByCall)
      {
        this.pausedByCall = false;
        if (this.activity.player != null) {
          this.activity.player.start();
        }
        this.activity.playPauseButton.setImageResource(R.drawable.icon_play_pause);
        return;
      }
      break;
    case 1:
      if ((this.activity.player != null) && (this.activity.player.isPlaying()))
      {
        this.activity.player.pause();
        this.activity.playPauseButton.setImageResource(R.drawable.icon_play_a);
        this.pausedByCall = true;
      }
      return;
    case 2:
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
