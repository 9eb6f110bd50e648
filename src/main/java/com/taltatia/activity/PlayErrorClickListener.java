package com.taltatia.activity;

import android.content.DialogInterface;

final class PlayErrorClickListener
  implements DialogInterface.OnClickListener
{
  final PlayErrorHandler handler;

  PlayErrorClickListener(PlayErrorHandler paramPlayErrorHandler)
  {
    this.handler = paramPlayErrorHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.activity.finish();
  }
}
