/*
 * Button listener for the playback error dialog; pressing it finishes the local media play
 * activity held by the handler.
 */
package com.taltatia.activity;

import android.content.DialogInterface;

final class PlayErrorClickListener
  implements DialogInterface.OnClickListener
{
  final PlayErrorHandler handler;

  PlayErrorClickListener(PlayErrorHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.handler.activity.finish();
  }
}
